/*
 * Finds identifying details for the running build and device: the package version name, a province
 * number taken from the SIM serial, and a channel ID read from the bundled mmiap.xml resource.
 * Every lookup goes through the static context that the constructor assigns, so a Channel has to
 * be constructed before any static getter is called. The parsed channel ID is kept in a static
 * field and reused on later calls.
 */
package com.lanrodex.comm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.MineTo.org.dangle.PopStar;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Channel {
	public static PopStar context;
	/**
	 * Cache for LoadChannelID. A null value is never treated as cached, so a missing or unparsable
	 * file is read again on every call.
	 */
	private static String channelID = null;

	public static final boolean MMBuy = true;
	private static final String CHANNEL_FILE = "/mmiap.xml";

	public Channel(Context activity) {
		// The cast means the activity passed in has to be a PopStar instance.
		context = (PopStar) activity;
	}

	public static boolean GetMMBuy() {
		return MMBuy;
	}

	public static int getMMorJD() {
		return 2;
	}

	public static String getAppVersionName() {
		// 返回当前程序版本名
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Concatenating onto the empty string turns a null versionName into the text "null".
			// Any exception leaves the empty string as the result.
			versionName = versionName + pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Reads SIM serial characters 8 and 9 as a two-digit province number with any leading zero
	 * dropped. For example, "05" gives "5" and "12" gives "12". Returns null when there is no
	 * serial or it is shorter than 10 characters.
	 */
	public static String getMMprovince() {
		String index = null;
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String ccidNum = telephonyManager.getSimSerialNumber();
		Log.d(GameConst.TAG, "ccidNum ccidNum  = " + ccidNum);
		if (ccidNum != null && ccidNum.length() >= 10) {
			char c1 = ccidNum.charAt(8);
			char c2 = ccidNum.charAt(9);
			String shi = String.valueOf(c1);
			String ge = String.valueOf(c2);
			if (Integer.parseInt(shi) == 0) {
				index = ge;
			} else {
				index = shi + ge;
			}
			Log.d(GameConst.TAG, "省份   = " + index);
		}
		return index;
	}

	public static String getMMChannelID() {
		return LoadChannelID(context);
	}

	public static String getResFileContent(String res, Context cnt) {
		String content = null;
		// The lookup goes through the class of the given context. The leading slash in a path such
		// as "/mmiap.xml" makes it relative to the classpath root rather than to that class's
		// package.
		InputStream ims = cnt.getClass().getResourceAsStream(res);
		if (ims != null) {
			StringBuilder s = new StringBuilder();
			BufferedReader in = new BufferedReader(new InputStreamReader(ims));
			try {
				// Lines are appended with no separator, so line breaks are dropped. The XML parser
				// below does not depend on them.
				while (in.ready()) {
					String line = in.readLine();
					s.append(line);
				}
				in.close();
			} catch (IOException e) {
				// An IO failure gives null rather than the partly read text.
				return content;
			}
			content = s.toString();
		}
		return content;
	}

	public static String LoadChannelID(Context context) {
		if (channelID != null)
			return channelID;

		String channelStr = getResFileContent(CHANNEL_FILE, context);
		if (channelStr == null) {
			channelID = null;
			return channelID;
		}
		try {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(new ByteArrayInputStream(channelStr.getBytes()), "utf-8");
			int eventType = parser.getEventType();
			// Walks every parse event. If several channel tags exist, the text of the last one is
			// what remains in channelID.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String nodeName = parser.getName();
					if ("channel".equals(nodeName)) {
						channelID = parser.nextText();
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// A parse or read failure clears the cache, so the next call tries the file again.
			channelID = null;
			return channelID;
		} catch (IOException e) {
			channelID = null;
			return channelID;
		}
		return channelID;
	}

}
