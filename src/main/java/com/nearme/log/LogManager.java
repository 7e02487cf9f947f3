/*
 * Builds and owns the logging pipeline. Builder collects settings into a LogConfig. build checks
 * those settings, resolves a per-process log directory and then runs init. init wires a LogEngine
 * into a LogWriter, a LogBuffer session, a LogController and a LogSender reporter. initCollectors
 * then attaches activity lifecycle logging, a crash handler, a log collector and a system info
 * collector to that reporter. log, query and setListener go through the controller and do nothing
 * until init has set it. The debug flag is a static switch shared by the whole process, and
 * AppInfo reads it before printing stack traces.
 */
package com.nearme.log;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.nearme.log.control.LogController;
import com.nearme.log.control.LogFilter;
import com.nearme.log.core.LogEngine;
import com.nearme.log.device.AppInfo;
import com.nearme.log.device.ProcessHolder;
import com.nearme.log.monitor.ActivityTracker;
import com.nearme.log.crash.ActivityLifecycleLogger;
import com.nearme.log.crash.CrashHandler;
import com.nearme.log.crash.LogCollector;
import com.nearme.log.crash.SystemInfoCollector;
import com.nearme.log.report.LogReporter;
import com.nearme.log.report.LogSender;
import com.nearme.log.writer.LogWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志
 */

public final class LogManager {

	private Context context;
	
	private static boolean debugEnabled = false;
	
	
	private LogEngine engine;
	private LogBuffer session;
	private LogController controller;
	private LogWriter writer;
	
	private LogReporter reporter;
	
	
	private ActivityTracker tracker;
	private CrashHandler crashHandler;
	private LogCollector logCollector;

	/**
	 * Private, so callers get instances from Builder.build, which always runs init before
	 * returning one.
	 */
	private LogManager() {}

	public static void setDebugEnabled(boolean isDebug) {
		debugEnabled = isDebug;
	}
	
	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	/**
	 * Must run after reporter is assigned in init, because every collector is built around it.
	 * Lifecycle callbacks are registered only when a context is present, but the crash handler,
	 * log collector and system info collector are started even with a null context.
	 */
	private void initCollectors() {
		
		tracker = new ActivityTracker();
		if (context != null) {
			((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
			tracker.listeners = new ArrayList<>();
			tracker.listeners.add(new ActivityLifecycleLogger(reporter));
		}
		
		// The null check keeps a second call from installing another handler on top of this
		// manager's own.
		if (crashHandler == null) {
			crashHandler = new CrashHandler(reporter);
			crashHandler.install(context);
		}
		
		logCollector = new LogCollector(reporter);
		logCollector.start(context);
		
		SystemInfoCollector systemInfoCollector = new SystemInfoCollector(reporter);
		systemInfoCollector.start(context);
	}
	
	/*
	 * public function
	 */
	
	public LogSession getSession() {
		// Before init, each call returns a new LogBuffer with a null writer, and it is not kept or
		// shared with later calls.
		if (session != null) {
			return session;
		} else {
			return new LogBuffer(null);
		}
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * A null config falls back to defaults. A null context leaves this.context null and AppInfo's
	 * context unchanged.
	 */
	public final void init(Context context, LogConfig config) {
		if (config == null) {
			config = new LogConfig();
		}
		if (context != null) {
			this.context = context.getApplicationContext();
			AppInfo.setAppContext(this.context);
		}
		
		LogEngine.Builder engineBuilder = new LogEngine.Builder();
		// The engine's directory is the config prefix, which build has already replaced with the
		// process-specific path.
		engineBuilder.logDir = config.getPrefix();
		engineBuilder.encryptKey = config.getEncryptKey();
		engineBuilder = engineBuilder.setMaxSize(config.getMaxSize());
		engineBuilder.format = config.getFormat();
		// The IV and the cipher key both come from a fixed literal, not from LogConfig; only
		// encryptKey comes from the config.
		engineBuilder.encryptIv = "0123456789012345".getBytes();
		engineBuilder.cipherKey = "0123456789012345".getBytes();
		engine = engineBuilder.build();
		
		writer = new LogWriter(engine);
		session = new LogBuffer(writer);
		session.setBufferEnabled(config.isBufferEnabled());
		session.setFlushInterval(config.getFlushInterval());
		
		controller = new LogController(config);
		controller.setBuffer(session);
		controller.setWriter(writer);
		
		reporter = new LogSender(writer);
		
		// Called last because the collectors need reporter, writer and controller to exist
		// already.
		initCollectors();
	}
	
	
	public final void setListener(LogController.Listener listener) {
		if (controller != null) {
			controller.setListener(listener);
		}
	}
	
	public final void log(String tag,
			String message, long time, long threadId,
			boolean abLogFlag, String nameList) {
		if (controller != null) {
			// LogEntry takes its arguments in a different order than this method does: time,
			// threadId and the flag come before message.
			LogController.LogEntry entry = new LogController.LogEntry(tag, time, threadId, abLogFlag, message, nameList);
			controller.enqueue(entry, 0);
		}
	}
	
	
	public final void query(String startTime, String endTime, LogController.QueryCallback callback) {
		if (controller != null) {
			controller.query(startTime, endTime, callback);
		}
	}
		
	/**
	 * builder
	 */
	
	public static class Builder {
		
		private LogConfig config;
		
		public Builder() {
			config = new LogConfig();
		}
		
		// Appends the current process name to the path, looked up once and cached
		private String appendProcessName(Context context, String path) {
			// ProcessHolder.processName is static, so every Builder in the process shares one
			// lookup. A failed lookup stores null, and the next call tries again. Example: path
			// "/files" in process "app:remote" gives "/files/app:remote/".
			if (TextUtils.isEmpty(ProcessHolder.processName)) {
				int pid = android.os.Process.myPid();
			    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			    String processName = null;
			    List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
			    if (processInfos != null && !processInfos.isEmpty()) {
			    	for (ActivityManager.RunningAppProcessInfo info : processInfos) {
						if (info.pid == pid) {
							processName = info.processName;
							break;
						}
					}
			    }
			    ProcessHolder.processName = processName;
			}
			if (!TextUtils.isEmpty(ProcessHolder.processName)) {
				return path + "/"+ProcessHolder.processName+"/";
			} else {
				return path;
			}
		}
		
		public Builder setLogLevel(int logLevel) {
			config.setLogLevel(logLevel);
			return this;
		}
		
		public Builder setFormat(LogConfig.Format format) {
			config.setFormat(format);
			return this;
		}

		public Builder setCompression(LogConfig.Compression compression) {
			config.setCompression(compression);
			return this;
		}

		public Builder setFilter(LogFilter filter) {
			config.setFilter(filter);
			return this;
		}
		
		public Builder setTag(String tag) {
			config.setTag(tag);
			return this;
		}
		
		
		/**
		 * Returns null when no encrypt key is set or the context has no files directory. Otherwise
		 * the prefix is rebuilt from the log directory, or the files directory when none was set,
		 * plus the process name. Any value from setPrefix is overwritten here.
		 */
		public LogManager build(Context context) {
			if (TextUtils.isEmpty(config.getEncryptKey())) {
				return null;
			}
			if (context == null || context.getFilesDir() == null) {
				return null;
			}
			String logDir = config.getLogDir();
			if (logDir == null || logDir.isEmpty()) {
				config.setPrefix(appendProcessName(context, context.getFilesDir()
						.getAbsolutePath()));
			} else {
				config.setPrefix(appendProcessName(context, logDir));
			}
			LogManager log = new LogManager();
			log.init(context, config);
			return log;
		}
		
		
		public Builder setMaxSize(int size) {
			config.setMaxSize(size);
			return this;
		}

		public Builder setPrefix(String prefix) {
			config.setPrefix(prefix);
			return this;
		}

		public Builder setMaxDays(int maxDays) {
			config.setMaxDays(maxDays);
			return this;
		}

		/**
		 * The same value becomes both the config's name and its log directory.
		 */
		public Builder setLogDir(String dir) {
			config.setName(dir);
			config.setLogDir(dir);
			return this;
		}

		public Builder setEncryptKey(String encryptKey) {
			config.setEncryptKey(encryptKey);
			return this;
		}

	}
	
}
