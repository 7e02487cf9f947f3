/*
 * Takes one finished LogRecord; LogSender writes each one straight to a LogWriter.
 */
package com.nearme.log.report;

import com.nearme.log.monitor.LogRecord;

public interface LogReporter {

	void report(LogRecord record);

}
