package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the egame billing SDK (not rebuilt): pay answers payFailed unless a test sets
 * payResult to SUCCESS or CANCEL.
 */
public class EgamePay {
	private static final String TAG = "EgamePay";
	public static final int FAILED = 0;
	public static final int SUCCESS = 1;
	public static final int CANCEL = 2;
	public static int payResult = FAILED;

	public static void init(Context context) {
		Log.d(TAG, "init");
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		Log.d(TAG, "pay " + params.get("toolsAlias"));
		if (payResult == SUCCESS) {
			listener.paySuccess(params);
		} else if (payResult == CANCEL) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
