/*
 * Checks the reminder services. Pausing PopStar starts the PM or AM service by hour, and boot
 * starts the PM one. Each service posts one notification that reopens PopStar, and destroy stops
 * every waiting MessageThread. Tests set the clock through SystemClock before acting.
 */
package com.MineTo.org.dangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class ReminderTest extends GameTestBase {

	private static void clockAt(int hour) {
		Calendar time = Calendar.getInstance();
		// Minute 30 on a fixed day; only the hour varies between tests, so the hour thresholds
		// alone decide the outcome.
		time.set(2030, Calendar.JANUARY, 1, hour, 30, 0);
		SystemClock.setCurrentTimeMillis(time.getTimeInMillis());
	}

	private static String nextService() {
		// Takes the oldest started-service intent not yet read, so each call matches the next
		// start in order.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName();
	}

	@Test
	public void pausingBefore13StartsPmAndFrom13Am() {
		ActivityController<PopStar> game = Robolectric.buildActivity(PopStar.class).setup();
		clockAt(12);
		game.pause();
		assertEquals(pushMessageServicePM.class.getName(), nextService());
		// Resuming between the pauses makes the second pause a fresh transition: at 12:30 the PM
		// service is expected, at 13:30 the AM one.
		game.resume();
		clockAt(13);
		game.pause();
		assertEquals(pushMessageServiceAM.class.getName(), nextService());
	}

	@Test
	public void bootStartsThePmService() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot broadcast reaches its receiver only once the main looper is drained.
		idle();
		assertEquals(pushMessageServicePM.class.getName(), nextService());
	}

	private static void remindsAt(int hour, Class<? extends Service> service) throws InterruptedException {
		clockAt(hour);
		Robolectric.buildService(service).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		// Polls up to 100 times, 50 ms apart (about 5 s), because the notification may arrive
		// after startCommand has returned.
		for (int i = 0; i < 100 && posted.isEmpty(); i++) {
			Thread.sleep(50);
			posted = shadowOf(manager).getAllNotifications();
		}
		assertEquals(1, posted.size());
		Notification reminder = posted.get(0);
		assertEquals(R.drawable.icon, reminder.icon);
		assertEquals("PopStar", shadowOf(reminder).getContentTitle());
		assertEquals("亲! 游戏准备完毕，来放松一下吧！", shadowOf(reminder).getContentText());
		assertEquals(PopStar.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	private static boolean threadStillWaiting() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Reads isRunning on every live thread of either MessageThread class; any still set
			// after destroy fails the test.
			if (thread instanceof pushMessageServiceAM.MessageThread && ((pushMessageServiceAM.MessageThread) thread).isRunning
					|| thread instanceof pushMessageServicePM.MessageThread && ((pushMessageServicePM.MessageThread) thread).isRunning) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void repeatedStartsLeaveNoThreadThatDestroyCannotStop() {
		clockAt(15);
		for (Class<? extends Service> service : List.of(pushMessageServiceAM.class, pushMessageServicePM.class)) {
			ServiceController<? extends Service> controller = Robolectric.buildService(service).create();
			// Two starts before destroy: the second start must not leave an earlier thread running
			// that destroy can no longer reach.
			controller.startCommand(0, 1).startCommand(0, 2).destroy();
			assertFalse(service.getSimpleName(), threadStillWaiting());
		}
	}

	@Test
	public void pmServiceRemindsFrom18() throws InterruptedException {
		remindsAt(19, pushMessageServicePM.class);
	}

	@Test
	public void amServiceRemindsDuringHour12() throws InterruptedException {
		remindsAt(12, pushMessageServiceAM.class);
	}
}
