package com.nearme.log.monitor;

/**
 * A record from the library's own collectors. threadName and nameList may be null.
 */
public class LogRecord {

	public final String tag;
	public final String message;
	public final byte level;
	public final String threadName;
	public final String nameList;

	public LogRecord(String tag, String message, byte level, String threadName, String nameList) {
		this.tag = tag;
		this.message = message;
		this.level = level;
		this.threadName = threadName;
		this.nameList = nameList;
	}

}
