package com.nearme.log;

import android.os.SystemClock;

import com.nearme.log.control.LogController;
import com.nearme.log.writer.LogWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds entries while buffering is enabled and writes them once the flush interval has passed
 * (checked as each entry arrives) or on flush(). With a null writer the entries are dropped.
 */
public class LogBuffer implements LogSession {

	private static final class Held {
		final LogController.LogEntry entry;
		final int level;

		Held(LogController.LogEntry entry, int level) {
			this.entry = entry;
			this.level = level;
		}
	}

	private final LogWriter writer;
	private final List<Held> held = new ArrayList<>();
	private boolean bufferEnabled;
	private long flushInterval;
	private long lastFlushTime = SystemClock.elapsedRealtime();

	public LogBuffer(LogWriter writer) {
		this.writer = writer;
	}

	public void setBufferEnabled(boolean bufferEnabled) {
		this.bufferEnabled = bufferEnabled;
	}

	public void setFlushInterval(long flushInterval) {
		this.flushInterval = flushInterval;
	}

	public synchronized void add(LogController.LogEntry entry, int level) {
		held.add(new Held(entry, level));
		if (!bufferEnabled || SystemClock.elapsedRealtime() - lastFlushTime >= flushInterval) {
			flush();
		}
	}

	@Override
	public synchronized void flush() {
		if (writer != null) {
			for (Held item : held) {
				writer.write(item.entry, item.level);
			}
		}
		held.clear();
		lastFlushTime = SystemClock.elapsedRealtime();
	}

}
