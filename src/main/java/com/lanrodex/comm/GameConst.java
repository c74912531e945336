/*
 * Holds payment settings and the current distribution channel, and answers channel-based questions
 * from that channel. CUR_CHANNEL starts empty and GameNative.setContext fills it from the
 * UMENG_CHANNEL manifest value, falling back to "test". Every check uses equalsIgnoreCase, so a
 * missing manifest value makes isTest return true.
 */
package com.lanrodex.comm;

import android.util.Log;

public class GameConst {
	public static String APPID = "YOUR_MM_APP_ID";
	public static String APPKEY = "YOUR_MM_APP_KEY";
	public static final String CHANNEL_DX = "DX";
	public static final String CHANNEL_YDGJ = "YDGJ";

	public static final String CHANNEL_MMSMS_FREE = "MMSMS_FREE";
	public static final String CHANNEL_MMSMS2 = "MMSMS2";

	public static final String CHANNEL_TEST = "TEST";
	public static final String CHANNEL_MM = "MM";
	public static final String CHANNEL_MMPRE = "MMPRE";
	public static final String CHANNEL_MMSMS = "MMSMS";

	public static final String CHANNEL_MM_NO_STAGE = "MM_NS";

	public static String CUR_CHANNEL = "";

	public static final String TAG = "cocos2d-x debug info";

	public static String MM_PAYCODE_PASS = "";
	public static String MM_PAYCODE_RMB_2 = "30000899555001";
	public static String MM_PAYCODE_RMB_5 = "30000899555010";
	public static String MM_PAYCODE_RMB_10 = "30000899555003";
	public static String MM_PAYCODE_RMB_15 = "30000899555011";
	public static String MM_PAYCODE_RMB_30 = "30000899555008";
	public static String MM_PAYCODE_RMBCENT_30 = "30000899555009";
	public static String MM_PAYCODE_15A_CENT = "30000899555007";

	/**
	 * Built once, when the class loads, from the field values at that moment, so reassigning an
	 * MM_PAYCODE_* field later does not change the array; its twelve slots repeat some codes and
	 * hold the empty pass code in four of them.
	 */
	public static String[] MM_PAYCODES = { MM_PAYCODE_PASS, MM_PAYCODE_RMB_30,
			MM_PAYCODE_RMB_15, MM_PAYCODE_RMB_10, MM_PAYCODE_RMB_5,
			MM_PAYCODE_RMB_2, MM_PAYCODE_PASS, MM_PAYCODE_15A_CENT,
			MM_PAYCODE_RMBCENT_30, MM_PAYCODE_PASS, MM_PAYCODE_RMBCENT_30,
			MM_PAYCODE_PASS };

	public static String getCurChannel() {
		return CUR_CHANNEL;
	}

	public static boolean getStage8NeedPay() {
		Log.d(TAG, "getStage8NeedPay " + CUR_CHANNEL + "  " + CHANNEL_MM_NO_STAGE);
		// The MM_NS check runs first; for example "mm_ns" gives false, "MMSMS2" gives true, and
		// any other channel, including the initial empty string, falls through to false.
		if(CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MM_NO_STAGE)) {
			Log.d(TAG, "getStage8NeedPay " + false);
			return false;
		}
		if(CUR_CHANNEL.equalsIgnoreCase(CHANNEL_YDGJ) || CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MM)
				|| CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MMSMS2) || CUR_CHANNEL.equalsIgnoreCase(CHANNEL_MMSMS)) {
			Log.d(TAG, "getStage8NeedPay " + true);
			return true;
		}
		
		Log.d(TAG, "getStage8NeedPay " + true);
		return false;
	}

	public static boolean isTest() {
		Log.d(TAG, "isTest " + CUR_CHANNEL + "  " + CHANNEL_TEST);
		if(CUR_CHANNEL.equalsIgnoreCase(CHANNEL_TEST)) {
			Log.d(TAG, "isTest " + true);
			return true;
		}
		Log.d(TAG, "isTest " + false);
		return false;
	}
}
