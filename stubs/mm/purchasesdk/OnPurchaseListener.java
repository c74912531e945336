package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for the MM billing SDK's listener (not rebuilt). */
public interface OnPurchaseListener {

	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onInitFinish(String code);

	void onBillingFinish(String code, HashMap<String, Object> extra);

	void onQueryFinish(String code, HashMap<String, Object> extra);

	void onUnsubscribeFinish(String code);
}
