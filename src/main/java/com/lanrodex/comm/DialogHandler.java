/*
 * Shows the game's modal dialogs on the handler's thread. Other code posts a Message whose what
 * field picks the dialog and whose obj carries its String text. Each dialog's buttons report the
 * user's choice through GameNative static methods, which forward to native callbacks; the exit
 * dialog instead ends the process. The constructor's activity must be a PopStar, since it is cast
 * and used to build every dialog and load its icon.
 */
package com.lanrodex.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

import com.MineTo.org.dangle.PopStar;
import com.MineTo.org.dangle.R;

public class DialogHandler extends Handler {
	// Dialog的类型
	public static final int EXITGAME = 10000;
	public static final int BUYGAME = 10001;
	public static final int BUYCHALLENGE = 10002;
	public static final int CDKEY = 10003;
	public static final int BUYMONEY = 10004;
	public static final int CDKEYHINT = 10005;
	public static final int BAIDUEXIT = 10006;

	/**
	 * Parallel to XINYINHE_MONEY by index, so index 2 pairs "75" with the "6元" price.
	 */
	public final String[] XINYINHE_COIN = { "0", "20", "75", "230", "500",
			"40" };

	public final String[] XINYINHE_MONEY = { "0", "2元", "6元", "16元", "30元",
			"2元" };

	private PopStar context;

	public static final String TAG = "cocos2d-x debug info";

	public DialogHandler(Activity context) {
		this.context = (PopStar) context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj is cast to String in every case, so senders must put a String or null there.
		// Unknown what values are ignored, and BUYMONEY and BAIDUEXIT reach methods with empty
		// bodies.
		switch (msg.what) {
		case EXITGAME:
			showExitDialog((String) msg.obj);
			break;
		case BUYGAME:
			showBuyDialog((String) msg.obj);
			break;
		case CDKEY:
			showCdkeyDialog((String) msg.obj);
			break;
		case BUYCHALLENGE:
			showBuyChallengeDialog((String) msg.obj);
			break;
		case BUYMONEY:
			showBuyMoneyDialog((String) msg.obj);
			break;
		case CDKEYHINT:
			showCdKeyHintDialog((String) msg.obj);
			break;
		case BAIDUEXIT:
			ShowBaiduExit((String) msg.obj);
			break;
		default:
			break;
		}
	}

	public void showBuyMoneyDialog(String msg) {

	}

	public void showCdKeyHintDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("兑换礼包");
		// The text is read as a diamond count, so "50" shows a congratulation on getting 50
		// diamonds. Null falls back to a fixed error text.
		builder.setMessage(msg == null ? "Undefined error"
				: ("恭喜你，获得" + msg + "钻石"));
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	public void showCdkeyDialog(String msg) {
		// Declared final so the click listener below can read the typed code.
		final EditText inputServer = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		inputServer.setFocusable(true);
		builder.setMessage("请输入您的兑换码：");
		builder.setView(inputServer);

		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String strs = inputServer.getText().toString();
						if ((strs != null) && (strs.length() > 0)) {
							// The code is lowercased before it reaches native code, so "ABC1" and
							// "abc1" arrive identically.
							GameNative.GameCDKey(strs.toLowerCase());
						} else {
							// Empty input sends nothing to the native side and just closes the
							// dialog.
							Log.d(TAG, "11111" + strs + "2323233");
							dialog.dismiss();
							return;
						}
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	public void ShowBaiduExit(String msg) {
	}

	public void showExitDialog(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// gameExit ends the process with System.exit, so the dismiss call after it
						// does not get to run.
						GameNative.gameExit();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	public void showBuyDialog(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		builder.setMessage(msg == null ? "Undefined error" : msg);
		// Only these four channels get a buy/back pair of buttons; any other channel gets a single
		// confirm button, which can only report 1. GameConst.CUR_CHANNEL is assigned from manifest
		// metadata in GameNative.setContext.
		if (GameConst.CUR_CHANNEL.equalsIgnoreCase(GameConst.CHANNEL_DX)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMPRE)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMSMS)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_YDGJ)) {

			builder.setPositiveButton("购买",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// 1 tells native code that the user chose to buy; the back button
							// below reports 0.
							GameNative.buyGameCallBack(1);
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("返回",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							GameNative.buyGameCallBack(0);
							dialog.dismiss();
						}
					});
		} else {

			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							GameNative.buyGameCallBack(1);
							dialog.dismiss();
						}
					});
		}
		// The dialog keeps the default cancelable setting, so leaving it with the back key sends
		// no callback at all.
		final AlertDialog alert = builder.create();
		alert.show();
	}

	public void showBuyChallengeDialog(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("购买",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Uses the same 1 and 0 convention as the buy dialog, but reports through
						// buyChallengeCallBack.
						GameNative.buyChallengeCallBack(1);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("返回",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						GameNative.buyChallengeCallBack(0);
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

}
