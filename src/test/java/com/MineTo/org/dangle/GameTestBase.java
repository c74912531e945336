/*
 * Base for the Robolectric tests. launch takes PopStar through setup, its full start-up. The other
 * helpers reach the emulated telephony service, drain the main looper and read logged messages by
 * tag.
 */
package com.MineTo.org.dangle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** PopStar launched from the manifest, as the program starts; native calls show in the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	public static final String TAG = "cocos2d-x debug info";

	public static PopStar launch() {
		return Robolectric.buildActivity(PopStar.class).setup().get();
	}

	public static ShadowTelephonyManager sim() {
		return shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * Runs the tasks already queued on the main looper, so posted work has taken effect before a
	 * test asserts.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Keeps only each entry's message text, in the order it was logged.
	 */
	public static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}
}
