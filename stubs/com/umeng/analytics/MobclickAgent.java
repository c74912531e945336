package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service (not rebuilt): reports go to the log, and no online
 * parameter was ever fetched.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "onEvent " + eventId + " " + label);
	}

	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
