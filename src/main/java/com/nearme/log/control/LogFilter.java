package com.nearme.log.control;

/**
 * Set by the caller: decides which entries are logged.
 */
public interface LogFilter {

	boolean accept(LogController.LogEntry entry);

}
