package com.nearme.log.control;

import com.nearme.log.LogBuffer;
import com.nearme.log.LogConfig;
import com.nearme.log.writer.LogWriter;

import java.io.File;
import java.util.List;

/**
 * Passes the entries that the config's level and filter accept to the listener and the buffer,
 * and answers queries for the day files.
 */
public class LogController {

	public interface Listener {
		void onLog(LogEntry entry);
	}

	public interface QueryCallback {
		/**
		 * The day files from start to end, oldest first.
		 */
		void onResult(List<File> files);
	}

	public static class LogEntry {
		public final String tag;
		public final long time;
		public final long threadId;
		public final boolean abLogFlag;
		public final String message;
		public final String nameList;

		public LogEntry(String tag, long time, long threadId, boolean abLogFlag, String message, String nameList) {
			this.tag = tag;
			this.time = time;
			this.threadId = threadId;
			this.abLogFlag = abLogFlag;
			this.message = message;
			this.nameList = nameList;
		}
	}

	private final LogConfig config;
	private LogBuffer buffer;
	private LogWriter writer;
	private Listener listener;

	public LogController(LogConfig config) {
		this.config = config;
	}

	public void setBuffer(LogBuffer buffer) {
		this.buffer = buffer;
	}

	public void setWriter(LogWriter writer) {
		this.writer = writer;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void enqueue(LogEntry entry, int level) {
		if (level < config.getLogLevel()) {
			return;
		}
		LogFilter filter = config.getFilter();
		if (filter != null && !filter.accept(entry)) {
			return;
		}
		if (listener != null) {
			listener.onLog(entry);
		}
		buffer.add(entry, level);
	}

	/**
	 * start and end are days in the form yyyyMMdd; buffered entries are written first.
	 */
	public void query(String start, String end, QueryCallback callback) {
		buffer.flush();
		callback.onResult(writer.query(start, end));
	}

}
