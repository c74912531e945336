/*
 * Checks start-up wiring. A default launch sets up the MM billing classes with the manifest
 * channel. A particular subscriber id switches the setup to EgamePay. Removing the manifest
 * channel leaves the channel as test.
 */
package com.MineTo.org.dangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanrodex.comm.GameConst;
import com.lanrodex.comm.GameNative;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends GameTestBase {

	@Test
	public void launchShowsTheGameAndSetsUpMmWithTheManifestChannel() {
		PopStar game = launch();

		assertTrue(game.getApplication() instanceof MainApplication);
		assertTrue(logs("Utils").contains("initSDK"));
		assertTrue(shadowOf(game).getContentView() instanceof Cocos2dxGLSurfaceView);
		assertEquals(1, GameNative.mobileState());
		assertTrue(logs("Purchase").contains("setAppInfo " + GameNative.APPID));
		// 100 is Purchase.INIT_OK, which Purchase.init always hands to its listener; the listener
		// is expected to log it under TAG.
		assertTrue(logs(TAG).contains("Init finish, status code = 100"));
		assertEquals("MM", GameConst.CUR_CHANNEL);
	}

	@Test
	public void anEgameSimSetsUpEgameInstead() {
		sim().setSubscriberId("460030123456789");
		launch();

		assertTrue(logs("EgamePay").contains("init"));
		assertFalse(logs("Purchase").contains("setAppInfo " + GameNative.APPID));
	}

	@Test
	public void withoutTheManifestChannelTheChannelIsTest() {
		// Deleting UMENG_CHANNEL from the live package metadata before launch makes the app find
		// no channel, so the fallback value is what gets checked.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData.remove("UMENG_CHANNEL");
		launch();

		assertEquals("test", GameConst.CUR_CHANNEL);
		assertTrue(GameConst.isTest());
	}
}
