package com.nearme.log.crash;

import android.content.Context;
import android.os.Build;

import com.nearme.log.device.AppInfo;
import com.nearme.log.monitor.LogRecord;
import com.nearme.log.report.LogReporter;

/**
 * Reports the device and app details once, on start.
 */
public final class SystemInfoCollector {

	private final LogReporter reporter;

	public SystemInfoCollector(LogReporter reporter) {
		this.reporter = reporter;
	}

	public void start(Context context) {
		// AppInfo needs a context for the process name; without one there is nothing to report.
		if (context == null) {
			return;
		}
		String info = "manufacturer=" + Build.MANUFACTURER
				+ " model=" + Build.MODEL
				+ " release=" + Build.VERSION.RELEASE
				+ " sdk=" + Build.VERSION.SDK_INT
				+ " package=" + AppInfo.getPackageName(context)
				+ " versionName=" + AppInfo.getVersionName(context)
				+ " versionCode=" + AppInfo.getVersionCode(context)
				+ " process=" + AppInfo.getProcessName(context);
		reporter.report(new LogRecord("system_info", info, (byte) 4, null, null));
	}

}
