package com.MineTo.org.dangle;

import com.lanrodex.comm.GameNative;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric launches PopStar from the manifest, through MainApplication, with the log
 * on the console; the game is then left through GameNative.gameExit, which ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() {
		Robolectric.buildActivity(PopStar.class).setup().pause();
		GameNative.gameExit();
	}
}
