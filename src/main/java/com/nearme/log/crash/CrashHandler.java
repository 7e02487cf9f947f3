/*
 * Records uncaught exceptions. install makes this object the default handler and remembers the
 * previous one. When a crash arrives, it reports two "crash_info" LogRecords through the reporter:
 * the stack trace and a snapshot of recent logcat output. It then hands the crash on to the
 * previous handler.
 */
package com.nearme.log.crash;

import android.content.Context;

import com.nearme.log.monitor.LogRecord;
import com.nearme.log.report.LogReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;

	private LogReporter reporter;
	
	
	public CrashHandler(LogReporter reporter) {
		this.reporter = reporter;
	}
	

	/**
	 * Runs logcat for the last 200 lines in threadtime format and joins them with newlines. On an
	 * IOException it returns null, and that null becomes the text of the logcat record.
	 */
	private static String readLogcat() {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("logcat -t 200 -v threadtime");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            // Destroying the process also closes its streams and so the reader.
            if (process != null) {
                process.destroy();
            }
        }
	}
	
	/**
	 * Installs this handler as the default one, keeping the previous handler to pass crashes on to.
	 */
	public void install(Context context) {
        // The previous handler has to be read before it is replaced, or there would be nothing
        // left to pass crashes on to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Without a reporter nothing is recorded, and the previous handler is not called either.
		if (reporter == null) {
			return;
		}
		String logcat = readLogcat();
		StringWriter infos = new StringWriter();
        PrintWriter writer = new PrintWriter(infos);
        // The stack trace is the crash record's text.
        ex.printStackTrace(writer);
        writer.close();
        
        String info = infos.toString();
        
		LogRecord crashRecord = new LogRecord("crash_info", info, (byte) 5, null, null);
		LogRecord logcatRecord = new LogRecord("crash_info", logcat, (byte) 4, null, null);
		reporter.report(crashRecord);
		reporter.report(logcatRecord);
		
		// If no handler was set before install, the method simply returns after reporting.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

}
