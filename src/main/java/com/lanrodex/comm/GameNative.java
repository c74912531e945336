/*
 * Static bridge between the native game code and Android services. setContext has to run first: it
 * stores the activity, builds the purchase listener, starts whichever billing SDK the listener's
 * mobileState selects, and records the channel from manifest metadata. Nearly every other method
 * relies on context or mListener being set. UI requests are posted as Messages to
 * PopStar.dialogHandler or IAPListener.iapHandler rather than run directly, and user choices flow
 * back out through the private native methods at the end.
 */
package com.lanrodex.comm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import com.MineTo.org.dangle.PopStar;
import com.MineTo.org.dangle.pushMessageServiceAM;
import com.MineTo.org.dangle.pushMessageServicePM;
import com.umeng.analytics.MobclickAgent;
import com.unicom.dcLoader.Utils;

import java.io.File;

import mm.purchasesdk.Purchase;

public class GameNative {

	public static final String TAG = "cocos2d-x debug info";

	public static Purchase mm_purchase;
	public static IAPListener mListener;
	private static PopStar context;
	public static int waitTimeID = 1;
	public static String APPID = "YOUR_MM_APP_ID";
	public static String APPKEY = "YOUR_MM_APP_KEY";
	public static String UCAPK = "";
	private static final String CHANNEL_FILE = "mmiap.xml";

	public static void setContext(PopStar _context) {
		context = _context;
		IAPHandler iapHandler = new IAPHandler(context);
		mListener = new IAPListener(context, iapHandler);
		// State 1 initialises the MM purchase SDK with APPID and APPKEY, and state 3 starts the
		// egame path. Any other state skips billing setup.
		switch (mListener.mobileState()) {
		case 1://mm
			mm_purchase = Purchase.getInstance();

			// 初始化应用信息
			try {
				mm_purchase.setAppInfo(APPID, APPKEY, 1);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				mm_purchase.init(context, mListener);
			} catch (Exception e) {
				e.printStackTrace();
				// If init throws, the method returns here, so GameConst.CUR_CHANNEL is not
				// assigned from the manifest.
				return;
			}
			break;
		case 3:
			mListener.egameInit();
			break;
		}
		GameConst.CUR_CHANNEL = getManifestInfo("UMENG_CHANNEL", "test");
	}

	public static String getManifestInfo(String tag, String def) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				// A missing metaData bundle throws here, and the catch below returns def. A found
				// value is trimmed, so " abc " becomes "abc".
				String value = applicationInfo.metaData.getString(tag);
				if (value != null) {
					return value.trim();
				}
			}
			return def;
		} catch (Exception e) {
		}
		return def;
	}

	// 获取动态参数值
	public static String getConfigParams(String key) {
		return MobclickAgent.getConfigParams(context, key);
	}

	public static void cdkeyhint(String str) {
		// str travels in msg.obj and is shown as the diamond count in the hint dialog.
		PopStar.dialogHandler.sendMessage(Message.obtain(PopStar.dialogHandler, DialogHandler.CDKEYHINT, str));
	}

	public static boolean detect() {
		boolean flag = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// True only when there is an active network that reports itself available. A missing
			// connectivity service also gives false.
			if (networkInfo != null && networkInfo.isAvailable())
				flag = true;
		}
		return flag;
	}

	public static int mobileState() {
		return mListener.mobileState();
	}

	public static void sendOrder(String code) {
		Log.d(TAG, "gamenative----code  == " + code);
		// Delegates to the listener built in setContext, so a call before setContext fails on a
		// null mListener.
		mListener.sendOrder(code);
	}

	public static void clickAgentOnEvent(String event_id, String label) {
		Log.d(TAG, "event_id=" + event_id + ", label=" + label);
		MobclickAgent.onEvent(context, event_id, label);
	}

	public static void UMStartLevel(String level) {
	}

	public static void UMWinLevel(String level) {
	}

	public static void UMFailLevel(String level) {
	}

	public static void UMPay(double money, double coin, int source) {
	}

	public static void UMBuy(String item, int number, double price) {
	}

	public static void UMUse(String item, int number, double price) {
	}

	public static void resultNet(int i) {
		String text = "";
		// Codes 0 to 7 each have their own toast text, with 4 listed out of order. Any other code
		// shows the same server-busy text as 2.
		switch (i) {
		case 0:
			text = "没有连接网络~~~";
			break;
		case 1:
			text = "上传成功~~";
			break;
		case 2:
			text = "服务器繁忙，请稍后再试！";
			break;
		case 3:
			text = "本周暂无排名！";
			break;
		case 5:
			text = "再按一次返回键退出游戏";
			break;
		case 6:
			text = "第一次上传可能需要几秒钟的时间~~";
			break;
		case 7:
			text = "名字中含非法字符！";
			break;
		case 4:
			text = "名字不能为空~";
			break;
		default:
			text = "服务器繁忙，请稍后再试！";
		}
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void QHevent(String id, String label) {
	}

	public static boolean getStage8NeedPay() {
		return GameConst.getStage8NeedPay();
	}

	public static void result(int result) {
		// The int travels as a String in msg.obj with what set to 10006, so result 2 becomes "2".
		// result1 does the same with 10007.
		IAPListener.iapHandler.sendMessage(Message.obtain(IAPListener.iapHandler, 10006, "" + result));
	}

	public static void result1(int result) {
		IAPListener.iapHandler.sendMessage(Message.obtain(IAPListener.iapHandler, 10007, "" + result));
	}

	public static void resultCDKey(int suc) {
		String text = "";
		// Only 3 counts as success and 1 means an invalid code. 0 and every other value show the
		// generic failure text.
		switch (suc) {
		case 1: {
			text = "无效的兑换码";
			break;
		}
		case 0: {
			text = "兑换失败";
			break;
		}
		case 3:
			text = "兑换成功";
			break;
		default: {
			text = "兑换失败";
		}
		}
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void ShowCDKEYDialog(String msg) {
		PopStar.dialogHandler.sendMessage(Message.obtain(PopStar.dialogHandler, DialogHandler.CDKEY, msg));
	}

	public static String getCurChannel() {
		return GameConst.getCurChannel();
	}

	public static void ShowExitDialog(String msg) {
		PopStar.dialogHandler.sendMessage(Message.obtain(PopStar.dialogHandler, DialogHandler.EXITGAME, msg));
	}

	public static void ShowBuyGameDialog(String msg) {
		PopStar.dialogHandler.sendMessage(Message.obtain(PopStar.dialogHandler, DialogHandler.BUYGAME, msg));
	}

	public static void ShowBuychallengeDialog(String msg) {
		PopStar.dialogHandler.sendMessage(Message.obtain(PopStar.dialogHandler, DialogHandler.BUYCHALLENGE, msg));
	}

	public static void ShowSystemTip(String msg) {

	}

	public static void CallDefaultBrowser(String url) {
		Log.d(TAG, "call browser ... ");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		context.startActivity(intent);
	}

	public static void installApk(File file) {
		Log.d(TAG, "BUG HERE ... 12");
		// setType and setData each clear the other on an Intent, so only the final setDataAndType
		// decides the URI and MIME type that are sent.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("application/vnd.android.package-archive");
		intent.setData(Uri.fromFile(file));
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
		Log.d(TAG, "BUG HERE ... 13");
	}

	public static void order(int wareIndex, int price) {
		mListener.order(wareIndex, price);
	}

	public static void setWaitTimeID(int id) {
		waitTimeID = id;
		Log.d(TAG, "setWaitTimeID(int id)" + waitTimeID);
	}

	public static void gameExit() {
		Log.d(TAG, "gameExit...");
		Time t = new Time();
		t.setToNow();
		// Before 13:00 local time the PM service is started, otherwise the AM one. For example, at
		// 9 o'clock pushMessageServicePM is chosen.
		if (t.hour < 13) {
			Intent intent = new Intent(context, pushMessageServicePM.class);
			context.startService(intent);
		} else {
			Intent intent = new Intent(context, pushMessageServiceAM.class);
			context.startService(intent);
		}
		// The process ends right after the service request is handed off, and nothing after this
		// call runs.
		System.exit(0);
	}

	public static void gameExitEnd() {
		System.exit(0);
	}

	public static boolean isOpenedMusic() {
		return true;

	}

	public static void getDevID() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device ID is passed on unchanged, possibly null, to the native side.
		String imei = telephonyManager.getDeviceId();
		nativeGetDeviceIDCallBack(imei);
	}

	public static void GameCDKey(String _str) {
		nativeCDKeyCallBack(_str);
	}

	public static void OderFinish(int _code, int _result) {
		Log.d(TAG, "orderFinish code = " + _code + "  result= " + _result);
		nativeOderFinish(_code, _result);
	}

	public static void dialogCallBack(int _result) {
		nativeDialogCallBack(_result);
	}

	public static void buyGameCallBack(int _result) {
		nativeBuyGameCallBack(_result);
	}

	public static void buyChallengeCallBack(int _result) {
		nativeBuyChallengeCallBack(_result);
	}

	public static boolean isCurStage8 = false;

	public static void nativeUploadCurstage(int wareIndex) {
		// Only ware index 8 sets the flag and every other value clears it, so the flag reflects
		// the most recent upload.
		if (wareIndex == 8) {
			Log.d(TAG, "isCurStage8....................... true");
			isCurStage8 = true;
		} else {
			Log.d(TAG, "isCurStage8....................... false");
			isCurStage8 = false;
		}
	}

	/**
	 * Implemented in the loaded native library. Each public wrapper above, such as
	 * buyGameCallBack, GameCDKey or getDevID, forwards to one of these.
	 */
	private static native void nativeBuyGameCallBack(int _result);

	private static native void nativeBuyChallengeCallBack(int _result);

	private static native void nativeDialogCallBack(int _result);

	private static native void nativeCDKeyCallBack(String _strKey);

	private static native void nativeGetDeviceIDCallBack(String imei);

	private static native void nativeOderFinish(int _code, int _result);

	public static Utils unicom_purchase;
}
