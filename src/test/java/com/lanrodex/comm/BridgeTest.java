/*
 * Checks GameNative's static bridge calls against a launched PopStar. Results become toasts, and
 * browser and installer calls start activities carrying the given data. Device facts and dialog
 * answers reach native code, seen here as log lines. The stage-8 flag follows the reported stage.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.MineTo.org.dangle.GameTestBase;
import com.MineTo.org.dangle.PopStar;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BridgeTest extends GameTestBase {

	@Test
	public void resultsAreToasted() {
		launch();
		GameNative.resultNet(0);
		assertEquals("没有连接网络~~~", ShadowToast.getTextOfLatestToast());
		GameNative.resultCDKey(3);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void browserAndInstallerAreStarted() {
		PopStar game = launch();
		// Activities are started through the game, so the shadow of the launched PopStar records
		// each intent in order.
		GameNative.CallDefaultBrowser("http://localhost/more");
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://localhost/more"), browser.getData());

		GameNative.installApk(new File("/sdcard/game.apk"));
		Intent installer = shadowOf(game).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.parse("file:///sdcard/game.apk"), installer.getData());
	}

	@Test
	public void deviceFactsReachTheGame() {
		PopStar game = launch();
		assertTrue(GameNative.detect());
		// A null active network makes detect report no connection.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(GameNative.detect());

		sim().setDeviceId("860000000000001");
		GameNative.getDevID();
		// Native callbacks show up as log lines of the form name(argument) under TAG.
		assertTrue(logs(TAG).contains("nativeGetDeviceIDCallBack(860000000000001)"));
		GameNative.dialogCallBack(1);
		assertTrue(logs(TAG).contains("nativeDialogCallBack(1)"));
	}

	@Test
	public void onlyStage8IsTheCurrentStage8() {
		// No launch is needed here; 8 sets the static flag and 7 clears it again.
		GameNative.nativeUploadCurstage(8);
		assertTrue(GameNative.isCurStage8);
		GameNative.nativeUploadCurstage(7);
		assertFalse(GameNative.isCurStage8);
	}
}
