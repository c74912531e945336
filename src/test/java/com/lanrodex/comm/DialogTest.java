/*
 * Checks GameNative's dialogs on a launched game. A test requests a dialog, takes the latest
 * AlertDialog, presses a button and looks for the native callback the press logs under TAG. The
 * buy-game buttons depend on GameConst.CUR_CHANNEL.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.MineTo.org.dangle.GameTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DialogTest extends GameTestBase {

	@Before
	public void start() {
		launch();
	}

	private static AlertDialog shown() {
		// Idles first so a dialog the game requested has been shown before the latest one is
		// taken.
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idles after the click so whatever the click posts has run before the test asserts.
		idle();
	}

	@Test
	public void exitDialogCancelCloses() {
		GameNative.ShowExitDialog("退出游戏？");
		AlertDialog dialog = shown();
		assertEquals("退出游戏？", shadowOf(dialog).getMessage());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void buyGameOnDxOffersBuyAndBack() {
		// Set before asking: on DX both buttons are expected; elsewhere only the positive one is.
		GameConst.CUR_CHANNEL = "DX";
		GameNative.ShowBuyGameDialog("购买正版？");
		click(shown(), DialogInterface.BUTTON_POSITIVE);
		GameNative.ShowBuyGameDialog("购买正版？");
		click(shown(), DialogInterface.BUTTON_NEGATIVE);
		// Positive sends 1 and negative sends 0. Keeping only lines that start with native leaves
		// other logging out of the exact comparison.
		assertEquals("[nativeBuyGameCallBack(1), nativeBuyGameCallBack(0)]",
				logs(TAG).stream().filter(line -> line.startsWith("native")).toList().toString());
	}

	@Test
	public void buyGameElsewhereOnlyConfirms() {
		GameNative.ShowBuyGameDialog("购买正版？");
		AlertDialog dialog = shown();
		// Outside DX the negative button is GONE, leaving confirm as the only button shown.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(logs(TAG).contains("nativeBuyGameCallBack(1)"));
	}

	@Test
	public void buyChallengeSendsOneOrZero() {
		GameNative.ShowBuychallengeDialog("购买挑战？");
		click(shown(), DialogInterface.BUTTON_POSITIVE);
		GameNative.ShowBuychallengeDialog("购买挑战？");
		click(shown(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(logs(TAG).contains("nativeBuyChallengeCallBack(1)"));
		assertTrue(logs(TAG).contains("nativeBuyChallengeCallBack(0)"));
	}

	@Test
	public void cdKeyGoesToNativeCodeLowercasedAndEmptyInputSendsNothing() {
		GameNative.ShowCDKEYDialog("");
		AlertDialog dialog = shown();
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// An empty field must produce no callback at all.
		assertFalse(logs(TAG).stream().anyMatch(line -> line.startsWith("nativeCDKeyCallBack")));

		GameNative.ShowCDKEYDialog("");
		dialog = shown();
		((EditText) shadowOf(dialog).getView()).setText("AbC123");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(logs(TAG).contains("nativeCDKeyCallBack(abc123)"));
	}

	@Test
	public void cdKeyHintTellsTheDiamondsWon() {
		GameNative.cdkeyhint("50");
		assertEquals("恭喜你，获得50钻石", shadowOf(shown()).getMessage());
	}
}
