/*
 * Controller entries keep their own time and pass the thread id as text, while LogRecords are
 * stamped with the current time.
 */
package com.nearme.log.writer;

import com.nearme.log.control.LogController;
import com.nearme.log.core.LogEngine;
import com.nearme.log.monitor.LogRecord;

import java.io.File;
import java.util.List;

/**
 * Hands entries and records to the engine.
 */
public class LogWriter {

	private final LogEngine engine;

	public LogWriter(LogEngine engine) {
		this.engine = engine;
	}

	public void write(LogController.LogEntry entry, int level) {
		// String.valueOf turns a thread id of 12 into "12", so entries always carry a thread.
		engine.write(entry.time, level, entry.tag, String.valueOf(entry.threadId), entry.message, entry.nameList);
	}

	/**
	 * A record is written with the current time.
	 */
	public void write(LogRecord record) {
		engine.write(System.currentTimeMillis(), record.level, record.tag, record.threadName, record.message, record.nameList);
	}

	public List<File> query(String start, String end) {
		return engine.query(start, end);
	}

}
