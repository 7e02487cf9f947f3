/*
 * Static cache of application details for the whole process: the application context set by
 * LogManager.init, the package name, the version name and code, and the process name. Version
 * values are read from PackageManager and kept after the first successful lookup. Their sentinels,
 * -1 and the empty string, mean "not known yet", so a null context or a failed lookup leaves them
 * to be tried again on the next call.
 */
package com.nearme.log.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nearme.log.LogManager;

import java.util.List;

public final class AppInfo {

	
	/**
	 * Guards only the second check of cachedProcessName, not the lookup itself.
	 */
	private static final Object lock = new Object();
	private static volatile String cachedProcessName;
	/**
	 * -1 means not loaded yet. getVersionCode returns it while no lookup has succeeded.
	 */
	private static int cachedVersionCode = -1;
	private static String cachedVersionName = "";
	private static Context appContext = null;
	private static String appTag = null;
	
	
	public static Context getAppContext() {
		return appContext;
	}
	
	/**
	 * A null context is ignored, so any context stored earlier is kept.
	 */
	public static void setAppContext(Context context) {
		if (null != context) {
			appContext = context.getApplicationContext();
		}
	}
	
	
	/**
	 * Returns an empty string for a null context instead of throwing.
	 */
	public static String getPackageName(Context context) {
		if (context != null) {
			return context.getPackageName();
		}
		return "";
	}
	
	public static String getVersionName(Context mContext) {
		// TextUtils.isEmpty also treats a null versionName from PackageManager as not loaded, so
		// the next call tries again.
		if (TextUtils.isEmpty(cachedVersionName)) {

			if (mContext == null) {
				return cachedVersionName;
			}

			PackageManager packageManager = mContext.getPackageManager();
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
				cachedVersionName = packageInfo.versionName;
			} catch (Exception e) {
				if (LogManager.isDebugEnabled()) {
					e.printStackTrace();
				}
			}
		}
		
		return cachedVersionName;
	}

	public static int getVersionCode(Context mContext) {
		if (-1 == cachedVersionCode) {
			if (mContext == null) {
				return cachedVersionCode;
			}
			PackageManager packageManager = mContext.getPackageManager();
			try {
				PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
				cachedVersionCode = packageInfo.versionCode;
			} catch (Exception e) {
				if (LogManager.isDebugEnabled()) {
					e.printStackTrace();
				}
			}
		}
		return cachedVersionCode;
	}
	
	public static String getProcessName(Context context) {
		// The volatile read lets the common cached case return without locking. The lookup below
		// runs outside the lock, so callers that arrive together may each query ActivityManager. A
		// null result stays uncached, and the next call looks it up again.
		if (cachedProcessName != null) {
			return cachedProcessName;
		}
		synchronized (lock) {
			if (cachedProcessName != null) {
				return cachedProcessName;
			}
		}
		
		String processName = null;
		//  get sys process name
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		
		if (processes != null && !processes.isEmpty()) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// Null entries are skipped, and the first entry whose pid matches this process
				// supplies the name.
				if (process != null && process.pid == android.os.Process.myPid()) {
					processName = process.processName;
					break;
				}
			}
		}

		cachedProcessName = processName;
		return processName;
	}


}
