/*
 * Turns each of the seven Activity lifecycle callbacks into one record for the given reporter. The
 * record carries the tag "activity" and a message of the fully qualified class name, a space and
 * the event, such as "com.example.MainActivity paused".
 */
package com.nearme.log.crash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nearme.log.monitor.LogRecord;
import com.nearme.log.report.LogReporter;

/**
 * Reports each activity lifecycle event as a record: the activity's class name and the event.
 */
public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

	private final LogReporter reporter;

	public ActivityLifecycleLogger(LogReporter reporter) {
		this.reporter = reporter;
	}

	/**
	 * Every event gets the fixed level 4, with no thread name and no nameList; getClass gives the
	 * runtime class of the activity.
	 */
	private void report(Activity activity, String event) {
		reporter.report(new LogRecord("activity", activity.getClass().getName() + " " + event, (byte) 4, null, null));
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		report(activity, "created");
	}

	@Override
	public void onActivityStarted(Activity activity) {
		report(activity, "started");
	}

	@Override
	public void onActivityResumed(Activity activity) {
		report(activity, "resumed");
	}

	@Override
	public void onActivityPaused(Activity activity) {
		report(activity, "paused");
	}

	@Override
	public void onActivityStopped(Activity activity) {
		report(activity, "stopped");
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		report(activity, "saveInstanceState");
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		report(activity, "destroyed");
	}

}
