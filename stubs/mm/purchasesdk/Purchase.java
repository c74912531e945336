package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the MM billing SDK (not rebuilt): init answers onInitFinish, and an order answers
 * onBillingFinish with billingCode, unpaid unless a test sets it.
 */
public class Purchase {
	private static final String TAG = "Purchase";
	public static final String INIT_OK = "100";
	public static final String UNPAID = "401";
	public static String billingCode = UNPAID;
	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int skipMode) {
		Log.d(TAG, "setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		Log.d(TAG, "order " + payCode);
		listener.onBillingFinish(billingCode, new HashMap<String, Object>());
	}

	public String getReason(String code) {
		if (INIT_OK.equals(code)) {
			return "初始化成功";
		}
		return UNPAID.equals(code) ? "未付费" : "错误 " + code;
	}
}
