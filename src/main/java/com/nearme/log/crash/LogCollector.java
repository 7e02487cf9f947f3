package com.nearme.log.crash;

import android.content.Context;

import com.nearme.log.LogManager;
import com.nearme.log.monitor.LogRecord;
import com.nearme.log.report.LogReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reports this process's logcat lines once, on a thread of its own, where the logcat command runs.
 */
public final class LogCollector {

	private final LogReporter reporter;

	public LogCollector(LogReporter reporter) {
		this.reporter = reporter;
	}

	public void start(Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Process process = Runtime.getRuntime().exec("logcat -d -v threadtime");
					BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					String pid = String.valueOf(android.os.Process.myPid());
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = reader.readLine()) != null) {
						// A threadtime line reads "date time pid tid level tag: message".
						String[] fields = line.trim().split("\\s+", 4);
						if (fields.length > 2 && fields[2].equals(pid)) {
							sb.append(line).append("\n");
						}
					}
					reporter.report(new LogRecord("logcat", sb.toString(), (byte) 4, null, null));
				} catch (IOException e) {
					if (LogManager.isDebugEnabled()) {
						e.printStackTrace();
					}
				}
			}
		}, "LogCollector").start();
	}

}
