package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Unicom billing SDK (not rebuilt): pay answers PayResult with payResult, 2
 * (failed) unless a test sets it; 1 is paid, 3 cancelled.
 */
public class Utils {
	private static final String TAG = "Utils";
	public static int payResult = 2;
	private static Utils instance;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int resultFlag, int extraFlag, String errorInfo);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.d(TAG, "initSDK");
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		Log.d(TAG, "pay " + payCode);
		listener.PayResult(payCode, payResult, 0, payResult == 1 ? "" : "unpaid");
	}
}
