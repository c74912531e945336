/*
 * Picks a carrier billing library from the SIM and turns a purchase index into that carrier's pay
 * code, then reports the outcome to the game through GameNative.OderFinish. order only posts
 * message 10004 to iapHandler. sendOrder parses the index, asks mobileState for the carrier, and
 * dispatches to the MM purchase object, the unicom Utils pay call, or DXSend for egame. The MM
 * callbacks, PayResult and the egame listener report (curPayIndex, 1) on success and (-1, 0)
 * otherwise. The constructor must run first, because it fills the static context and iapHandler
 * that every path uses.
 */
package com.lanrodex.comm;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.MineTo.org.dangle.PopStar;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener, Utils.UnipayPayResultListener
{
	/**
	 * Unicom pay codes, reached only through UNICOM_PAYCODES by index. RMB_15 and 15_CENT share
	 * the same code.
	 */
	public static final String UNICOM_PAYCODE_RMB_2 = "001";
	public static final String UNICOM_PAYCODE_RMB_5 = "002";
	public static final String UNICOM_PAYCODE_RMB_10 = "003";
	public static final String UNICOM_PAYCODE_RMB_30 = "008";
	public static final String UNICOM_PAYCODE_RMB_15 = "004";
	public static final String UNICOM_PAYCODE_PASS = "";
	public static final String UNICOM_PAYCODE_15_CENT = "004";

	public static final String DX_PAYCODE_RMB_2 = "5134320";
	public static final String DX_PAYCODE_RMB_5 = "5134321";
	public static final String DX_PAYCODE_RMB_10 = "5134322";
	public static final String DX_PAYCODE_RMB_15 = "5134323";
	public static final String DX_PAYCODE_RMB_20 = "TOOL8";
	public static final String DX_PAYCODE_PASS = "";
	public static final String DX_PAYCODE_15_CENT = "5134323";

	private final String TAG = "cocos2d-x debug info";
	private TelephonyManager telephonyManager;
	public static boolean initResult = false;
	public static boolean isLogined = false;

	/**
	 * These statics are set from the constructor, so the most recent instance's context and
	 * handler serve every caller.
	 */
	public static PopStar context;
	public static IAPHandler iapHandler;
	/**
	 * Shared purchase index. Callbacks read it when they fire rather than when the order was
	 * placed, so an order issued before the previous callback arrives changes what that callback
	 * reports.
	 */
	public static int curPayIndex = -1;

	// MM_PAYcodes
	public static String MM_PAYCODE_PASS = "";
	public static String MM_PAYCODE_RMB_2 = "30000899555001";
	public static String MM_PAYCODE_RMB_5 = "30000899555010";
	public static String MM_PAYCODE_RMB_10 = "30000899555003";
	public static String MM_PAYCODE_RMB_15 = "30000899555011";
	public static String MM_PAYCODE_RMB_30 = "30000899555008";
	public static String MM_PAYCODE_RMBCENT_30 = "30000899555009";
	public static String MM_PAYCODE_15A_CENT = "30000899555007";
	/**
	 * The three pay code tables are parallel by purchase index with 12 entries each. For example,
	 * index 1 gives MM_PAYCODE_RMB_30, DX "TOOL8" and unicom "008". An index above 11 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] MM_PAYCODES =
	{ MM_PAYCODE_PASS, MM_PAYCODE_RMB_30, MM_PAYCODE_RMB_15, MM_PAYCODE_RMB_10, MM_PAYCODE_RMB_5, MM_PAYCODE_RMB_2,
			MM_PAYCODE_PASS, MM_PAYCODE_15A_CENT, MM_PAYCODE_RMBCENT_30, MM_PAYCODE_PASS, MM_PAYCODE_RMBCENT_30,
			MM_PAYCODE_PASS, };

	public static final String[] DX_PAYCODES =
	{ DX_PAYCODE_PASS, DX_PAYCODE_RMB_20, DX_PAYCODE_RMB_15, DX_PAYCODE_RMB_10, DX_PAYCODE_RMB_5, DX_PAYCODE_RMB_2,
			DX_PAYCODE_PASS, DX_PAYCODE_15_CENT, DX_PAYCODE_RMB_20, DX_PAYCODE_PASS, DX_PAYCODE_RMB_20,
			DX_PAYCODE_PASS,
	};

	public static final String[] UNICOM_PAYCODES =
	{ UNICOM_PAYCODE_PASS, UNICOM_PAYCODE_RMB_30, UNICOM_PAYCODE_RMB_15, UNICOM_PAYCODE_RMB_10,
			UNICOM_PAYCODE_RMB_5, UNICOM_PAYCODE_RMB_2,
			UNICOM_PAYCODE_PASS, UNICOM_PAYCODE_15_CENT, UNICOM_PAYCODE_RMB_30, UNICOM_PAYCODE_PASS,
			UNICOM_PAYCODE_RMB_30, UNICOM_PAYCODE_PASS };

	/**
	 * RMBSTRING and ITEMDES are parallel with 8 entries, so index 1 pairs "30" with "500个钻石".
	 * Neither is read in this class.
	 */
	public static final String[] RMBSTRING =
	{ "0", "30", "15", "10", "5", "2", "2", "30" };

	public static final String[] ITEMDES =
	{ "无", "500个钻石", "230个钻石", "150个钻石", "65个钻石", "20个钻石", "回馈礼包", "500个钻石" };

	public IAPListener(Context context, IAPHandler iapHandler)
	{
		this.context = (PopStar) context;
		this.iapHandler = iapHandler;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public void order(int payCode, int num)
	{
		curPayIndex = payCode;

		// The index travels as text in msg.obj, so whatever handles 10004 can pass it back to
		// sendOrder.
		iapHandler.sendMessage(Message.obtain(iapHandler, 10004, String.valueOf(payCode)));
		Log.d(TAG, "iap--order----IMSI  == " + curPayIndex);
	}

	public void sendOrder(String strId)
	{
		// A non-numeric strId throws NumberFormatException here, and this method does not catch
		// it.
		curPayIndex = Integer.parseInt(strId);
		Log.d(TAG, "sendOrder----curPayIndex  == " + curPayIndex);

		// Each test calls mobileState again and re-reads the telephony manager, so the result
		// comes from whichever test matches first.
		if (mobileState() == 1)
		{
			// Only the MM call is guarded. Any exception it throws is printed, and no OderFinish
			// is sent from this path.
			try
			{
				GameNative.mm_purchase.order(context, MM_PAYCODES[curPayIndex], GameNative.mListener);
			}
			catch (Exception e)
			{

				e.printStackTrace();

			}

		}

		else if (mobileState() == 2)
		{

			Log.d(TAG, "unicom sendorder  == " + UNICOM_PAYCODES[curPayIndex]);
			Utils.getInstances().pay(this.context, UNICOM_PAYCODES[curPayIndex], GameNative.mListener);

		}

		else if (mobileState() == 3)
		{
			Log.d(TAG, "telecom sendorder  == " + DX_PAYCODES[curPayIndex]);
			// DXSend parses strId again and sets curPayIndex itself.
			DXSend(strId);
		}

		else
		{
			GameNative.OderFinish(-1, 0);
		}
	}

	@Override
	public void onAfterApply()
	{

	}

	@Override
	public void onAfterDownload()
	{

	}

	@Override
	public void onBeforeApply()
	{

	}

	@Override
	public void onBeforeDownload()
	{

	}

	@Override
	public void onBillingFinish(String code, HashMap<String, Object> arg1)
	{
		String result = "";
		Message message = iapHandler.obtainMessage(10001);
		// These three MM codes count as paid. Any other code reports failure, and its text comes
		// from mm_purchase.getReason.
		if ("1030000".equalsIgnoreCase(code) || "1020000".equalsIgnoreCase(code) || "1090003".equalsIgnoreCase(code))
		{
			GameNative.OderFinish(curPayIndex, 1);
			result = "订购结果：订购成功。";
		}
		else
		{
			// 计费处理失败，返回反馈信息给游戏
			GameNative.OderFinish(-1, 0);
			result = "订购结果：" + GameNative.mm_purchase.getReason(code);
		}
		// The same result text goes to iapHandler as message 10001 and is also shown as a short
		// toast.
		message.obj = result;
		message.sendToTarget();
		Toast.makeText(this.context, result, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onInitFinish(String code)
	{
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "";
		Message message = iapHandler.obtainMessage(10000);
		result = "初始化结果：" + GameNative.mm_purchase.getReason(code);

		message.obj = result;
		Log.d(TAG, "Init finish OK");
	}

	@Override
	public void onQueryFinish(String code, HashMap<String, Object> arg1)
	{
		Log.d(TAG, "license finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10002);

		String result = "查询成功,该商品已购买";
		// Only code "1050000" adds details. LeftDay, OrderId and Paycode are appended only when
		// present and not blank, so LeftDay "3" yields "查询成功,该商品已购买,剩余时间 ： 3". The text is only
		// printed to stdout.
		if (!"1050000".equals(code))
		{
			result = "查询结果：" + GameNative.mm_purchase.getReason(code);
		}
		else
		{
			String leftDay = (String) arg1.get("LeftDay");
			if (leftDay != null && leftDay.trim().length() != 0)
			{
				result = result + "," + "剩余时间 ： " + leftDay;
			}

			String orderID = (String) arg1.get("OrderId");
			if ((orderID != null) && (orderID.trim().length() != 0))
			{
				result = result + "," + "OrderID ： " + orderID;
			}

			String payCode = (String) arg1.get("Paycode");
			if ((payCode != null) && (payCode.trim().length() != 0))
			{
				result = result + ",Paycode:" + payCode;
			}
		}

		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(String code)
	{

	}

	@Override
	public void PayResult(String payCode, int resultFlag, int extraFlag, String errorInfo)
	{
		Log.d(TAG, "unicom PayResult  == " + resultFlag + " " + errorInfo);
		// 1 is paid; 2 (failed) and 3 (cancelled) report as the egame branch does.
		if (resultFlag == 1)
		{
			// A resultFlag of 1 is the only value treated as paid.
			GameNative.OderFinish(curPayIndex, 1);
		}
		else
		{
			GameNative.OderFinish(-1, 0);
		}
	}

	public void egameInit()
	{
		EgamePay.init(this.context); // 初始化egame计费
		Log.d(TAG, "init egame ok..");
	}

	public void DXSend(String str)
	{
		curPayIndex = Integer.parseInt(str);
		HashMap<String, String> params = new HashMap<String, String>();
		// Egame identifies the item by "toolsAlias", which takes the DX pay code at the given
		// index.
		params.put("toolsAlias", DX_PAYCODES[curPayIndex]);
		EgamePay.pay(this.context, params, new EgamePayListener()
		{
			@Override
			public void paySuccess(Map<String, String> params)
			{
				GameNative.OderFinish(curPayIndex, 1);

			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt)
			{
				GameNative.OderFinish(-1, 0);
				Log.d(TAG, "egame payFailed result  == " + errorInt);
			}

			@Override
			public void payCancel(Map<String, String> params)
			{
				GameNative.OderFinish(-1, 0);
				// Cancel both reports failure and posts 10005 to iapHandler, which the failed path
				// does not do.
				iapHandler.sendMessage(Message.obtain(iapHandler, 10005, ""));
				Log.d(TAG, "egame result.." + params);
			}
		});

	}

	public int mobileState()
	{
		// Reading the subscriber ID requires the READ_PHONE_STATE permission, and without it
		// Android throws SecurityException.
		String operator = telephonyManager.getSimOperator();
		String imsi = telephonyManager.getSubscriberId();
		telephonyManager.getSimSerialNumber();

		// The value starts at 1 (mobile, MM). It stays 1 when the IMSI prefix is unknown, when the
		// operator code is unknown, or when both values are null, so this method only ever returns
		// 1, 2 or 3.
		int state = 1;
		if (imsi != null)
		{
			Log.d(TAG, "IMSI  = " + imsi);
			// IMSI is matched by prefix because it is longer than the code, e.g. "460011234567890"
			// starts with "46001" and gives 2. The operator string is compared whole with equals.
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))
			{
				state = 1;// 中国移动(mobile)
			}
			else if (imsi.startsWith("46001"))
			{
				state = 2;// 中国联通(unicom)
			}
			else if (imsi.startsWith("46003"))
			{
				state = 3;// 中国电信(telecom)
			}
			else
			{
				state = 1;// others......
			}

		} // 如果没SIM卡那么从operator中读取、
		else if (operator != null)
		{
			Log.d(TAG, "operator  = " + operator);
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007"))
			{
				state = 1;// 中国移动(mobile)
			}
			else if (operator.equals("46001"))
			{
				state = 2;// 中国联通(unicom)
			}
			else if (operator.equals("46003"))
			{
				state = 3;// 中国电信(telecom)
			}
		}
		else
		{
			state = 1;// MM
		}

		Log.d(TAG, "mobileState = " + state);
		return state;
	}

}
