/*
 * Fans out Activity lifecycle events. Once lifecycleCallbacks is registered with the Application,
 * each event it receives is passed with the same arguments to every entry in listeners, in list
 * order. listeners starts out null and is read on every event, so it must hold a list before the
 * first event arrives.
 */
package com.nearme.log.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

/**
 * Passes each activity lifecycle event that lifecycleCallbacks hears on to every listener.
 */
public class ActivityTracker {

	/**
	 * Public and unset at construction; the caller supplies the list, and its order is the order
	 * in which listeners hear each event.
	 */
	public List<Application.ActivityLifecycleCallbacks> listeners;

	/**
	 * Final, so the one registered instance stays available to pass to
	 * unregisterActivityLifecycleCallbacks later.
	 */
	public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// A listener that throws ends the loop, so the listeners after it miss this event.
			for (Application.ActivityLifecycleCallbacks listener : listeners) {
				listener.onActivityCreated(activity, savedInstanceState);
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
			for (Application.ActivityLifecycleCallbacks listener : listeners) {
				listener.onActivityStarted(activity);
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			for (Application.ActivityLifecycleCallbacks listener : listeners) {
				listener.onActivityResumed(activity);
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			for (Application.ActivityLifecycleCallbacks listener : listeners) {
				listener.onActivityPaused(activity);
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {
			for (Application.ActivityLifecycleCallbacks listener : listeners) {
				listener.onActivityStopped(activity);
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			for (Application.ActivityLifecycleCallbacks listener : listeners) {
				listener.onActivitySaveInstanceState(activity, outState);
			}
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			for (Application.ActivityLifecycleCallbacks listener : listeners) {
				listener.onActivityDestroyed(activity);
			}
		}
	};

}
