/*
 * Holds the logging settings with their defaults: minimum level 0, plain text, no compression, 10
 * MiB per file, 7 days, and buffering on with a 5000 ms flush interval. LogController reads
 * getLogLevel and getFilter for every entry before passing it on. Each setter only stores its
 * value, so a change takes effect the next time a reader asks.
 */
package com.nearme.log;

import com.nearme.log.control.LogFilter;

/**
 * The settings of one LogManager, filled in by its Builder.
 */
public final class LogConfig {

	public enum Format {
		PLAIN,
		JSON
	}

	public enum Compression {
		NONE,
		GZIP
	}

	/**
	 * LogController drops entries whose level is below this one, so 0 passes every non-negative
	 * level.
	 */
	private int logLevel = 0;
	private Format format = Format.PLAIN;
	private Compression compression = Compression.NONE;
	/**
	 * Null means no filtering, and LogController then passes every entry that clears the level
	 * check.
	 */
	private LogFilter filter;
	private String tag;
	private String name;
	private String logDir;
	private String prefix;
	private String encryptKey;
	/**
	 * 10 * 1024 * 1024 = 10485760 bytes.
	 */
	private int maxSize = 10 * 1024 * 1024;
	private int maxDays = 7;
	private boolean bufferEnabled = true;
	private long flushInterval = 5000;

	public int getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	public Format getFormat() {
		return format;
	}

	public void setFormat(Format format) {
		this.format = format;
	}

	public void setCompression(Compression compression) {
		this.compression = compression;
	}

	public LogFilter getFilter() {
		return filter;
	}

	public void setFilter(LogFilter filter) {
		this.filter = filter;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogDir() {
		return logDir;
	}

	public void setLogDir(String logDir) {
		this.logDir = logDir;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public void setMaxDays(int maxDays) {
		this.maxDays = maxDays;
	}

	public boolean isBufferEnabled() {
		return bufferEnabled;
	}

	/**
	 * In milliseconds.
	 */
	public long getFlushInterval() {
		return flushInterval;
	}

}
