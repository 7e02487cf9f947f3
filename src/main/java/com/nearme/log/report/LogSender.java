package com.nearme.log.report;

import com.nearme.log.monitor.LogRecord;
import com.nearme.log.writer.LogWriter;

/**
 * Writes each reported record at once, past the buffer.
 */
public class LogSender implements LogReporter {

	private final LogWriter writer;

	public LogSender(LogWriter writer) {
		this.writer = writer;
	}

	@Override
	public void report(LogRecord record) {
		writer.write(record);
	}

}
