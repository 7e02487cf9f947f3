/*
 * Reports which distribution channel the build belongs to and shuts the app down. The channel
 * checks compare App.CHANNEL with fixed names, while getChannel and isCommonSDK compare two
 * literals and so always give the same answer. exitGame collects the ids of processes named after
 * the package, finishes the activity, kills those processes and then ends the VM.
 */
package com.soldalin.slct.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.soldalin.slct.app.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UnionUtils {

	/**
	 * TextUtils.equals accepts nulls, so a null App.CHANNEL yields false here instead of throwing.
	 */
	public static boolean isVivoChannel() {
		return TextUtils.equals("vivo_game", App.CHANNEL);
	}

	public static boolean isOppoChannel() {
		return TextUtils.equals("oppo_game", App.CHANNEL);
	}

	public static boolean isHuaweiChannel() {
		return TextUtils.equals("huawei_game", App.CHANNEL);
	}

	/**
	 * The literal comparison is always false, so this returns "oppo_game" whatever App.CHANNEL
	 * holds.
	 */
	public static String getChannel() {
		return "oppo_game".equals("common") ? App.CHANNEL : "oppo_game";
	}

	/**
	 *
	 * @return true-采用通用事务处理， false-采用联运sdk的事务处理
	 */
	public static boolean  isCommonSDK(){
		// Always false for the same reason, so callers take the union-SDK path.
		return "oppo_game".equals("common") ;
	}

	/**
	 * Any exception raised during shutdown is caught and ignored, so a failing step makes the
	 * method return silently.
	 */
	public static void exitGame(Context activity){
		try {
			List<Integer> pidList = getGameProcessId(activity);
			if (activity instanceof Activity) {
				Activity at = (Activity) activity;
				if (!at.isFinishing()) {
					at.finish();
				}
			}
			for (int pid : pidList) {
				if (pid != 0) {
					android.os.Process.killProcess(pid);
				}
			}
			System.exit(0);
		}catch (Exception e){
		}
	}

	private static List<Integer> getGameProcessId(Context activity) {
		List<Integer> processIdList = new ArrayList<>();
		Iterator<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoIterators = getRunningAppProcessInfos(activity);
		if (runningAppProcessInfoIterators != null) {
			String currentProcessPackgeName = activity.getPackageName();
			while (runningAppProcessInfoIterators.hasNext()) {
				ActivityManager.RunningAppProcessInfo run = runningAppProcessInfoIterators.next();
				if (run.processName.equals(currentProcessPackgeName)) {
					processIdList.add(run.pid);
				}
			}
		}
		return processIdList;
	}

	private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfos(Context activity) {
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
		// A null or empty list becomes null, which getGameProcessId turns into an empty pid list,
		// so exitGame then only finishes the activity and calls System.exit.
		return (processInfoList == null ||  processInfoList.isEmpty()) ? null :processInfoList.iterator();
	}
}
