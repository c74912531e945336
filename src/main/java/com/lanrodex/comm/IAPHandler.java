package com.lanrodex.comm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.MineTo.org.dangle.PopStar;

/**
 * Purchase messages on the thread this handler was created on. 10004 starts the payment of the
 * pay index in msg.obj; 10006 and 10007 show the game's result code in msg.obj; 10001 and 10005
 * were already shown or reported by IAPListener.
 */
public class IAPHandler extends Handler {

	public static final String TAG = "cocos2d-x debug info";

	private PopStar context;

	public IAPHandler(Activity context) {
		this.context = (PopStar) context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10004:
			GameNative.sendOrder((String) msg.obj);
			break;
		case 10006:
		case 10007:
			int result = Integer.parseInt((String) msg.obj);
			Log.d(TAG, "iap--result " + msg.what + " == " + result);
			Toast.makeText(context, result == 1 ? "订购结果：订购成功。" : "订购结果：订购失败。",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
