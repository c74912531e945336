/*
 * Checks that a GameNative order reaches the billing class picked at launch (Purchase, Utils or
 * EgamePay) and that its answer reaches native code. Native code gets nativeOderFinish(-1, 0) when
 * unpaid and (index, 1) when paid. Each class answers from a static result field.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.MineTo.org.dangle.GameTestBase;
import com.unicom.dcLoader.Utils;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends GameTestBase {

	@After
	public void unpaid() {
		Purchase.billingCode = Purchase.UNPAID;
		Utils.payResult = 2;
		EgamePay.payResult = EgamePay.FAILED;
	}

	private static void order(int index) {
		GameNative.order(index, 0);
		// Drains the main looper so the work the order posted has run before asserting.
		idle();
	}

	@Test
	public void mmOrderReachesNativeCodeAndIsToasted() {
		launch();
		order(1);
		assertTrue(logs("Purchase").contains("order 30000899555008"));
		assertTrue(logs(TAG).contains("nativeOderFinish(-1, 0)"));
		// The toast ends with Purchase.getReason of the unpaid code 401.
		assertEquals("订购结果：未付费", ShadowToast.getTextOfLatestToast());

		Purchase.billingCode = "1030000";
		order(5);
		assertTrue(logs("Purchase").contains("order 30000899555001"));
		assertTrue(logs(TAG).contains("nativeOderFinish(5, 1)"));
		assertEquals("订购结果：订购成功。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unicomOrderReachesNativeCode() {
		sim().setSubscriberId("460010123456789");
		launch();
		order(2);
		assertTrue(logs("Utils").contains("pay 004"));
		assertTrue(logs(TAG).contains("nativeOderFinish(-1, 0)"));

		Utils.payResult = 1;
		order(3);
		assertTrue(logs(TAG).contains("nativeOderFinish(3, 1)"));
	}

	@Test
	public void egameOrderReachesNativeCodeAndACancelPosts10005() {
		sim().setSubscriberId("460030123456789");
		launch();
		order(3);
		assertTrue(logs("EgamePay").contains("pay 5134322"));
		assertTrue(logs(TAG).contains("nativeOderFinish(-1, 0)"));

		EgamePay.payResult = EgamePay.SUCCESS;
		order(4);
		assertTrue(logs(TAG).contains("nativeOderFinish(4, 1)"));

		EgamePay.payResult = EgamePay.CANCEL;
		// Without idling, the cancel answer is still waiting as message 10005 on
		// IAPListener.iapHandler.
		GameNative.sendOrder("1");
		assertTrue(IAPListener.iapHandler.hasMessages(10005));
	}

	@Test
	public void withoutImsiTheOperatorCodePicksTheCarrier() {
		// No subscriber id is set here, so the operator code alone decides which billing class is
		// used.
		sim().setSimOperator("46001");
		launch();
		order(1);
		assertTrue(logs("Utils").contains("pay 008"));
	}

	@Test
	public void gameResultsAreToasted() {
		launch();
		GameNative.result(1);
		idle();
		assertEquals("订购结果：订购成功。", ShadowToast.getTextOfLatestToast());
		GameNative.result1(0);
		idle();
		assertEquals("订购结果：订购失败。", ShadowToast.getTextOfLatestToast());
	}
}
