/*
 * Sends debug and error messages to Android's log under one fixed tag.
 */
package com.soldalin.slct.util.timber;

import android.util.Log;

public class Timber {

	private static final String TAG = "Timber";

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void e(String message) {
		Log.e(TAG, message);
	}
}
