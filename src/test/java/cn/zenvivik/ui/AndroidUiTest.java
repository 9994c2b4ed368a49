/*
 * Drives the Android activity through Robolectric's shadows. It checks the loading dialog around
 * world loading and a toast event. It also checks the notification InformService posts after a
 * delay held in a global variable, and the time events that convert between variables and
 * millisecond times. restore() runs after each test. It clears Sys.isSystemNotification and puts
 * back the default time zone, which the time test changes.
 */
package cn.zenvivik.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import cn.zenvivik.EventWorlds;
import cn.zenvivik.Game;
import cn.zenvivik.GameAppBase;
import cn.zenvivik.GameViewBase;
import cn.zenvivik.Sys;
import cn.zenvivik.Worlds;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.arrayLogic.CountdownTask;
import cn.zenvivik.frame.event.arrayLogic.OperaTimeToVar;
import cn.zenvivik.frame.event.arrayLogic.OperatTimeAndTime;
import cn.zenvivik.frame.event.arrayLogic.OperatVarToTime;
import cn.zenvivik.frame.event.set.DrawLoadingBar;
import cn.zenvivik.frame.event.system.SystemNotification;

@RunWith(RobolectricTestRunner.class)
public class AndroidUiTest {

	/**
	 * Captured when each test's instance is made, before any test changes it.
	 */
	TimeZone zone = TimeZone.getDefault();

	@After
	public void restore() {
		// GameAppBase.onPause of later tests would read the bound variable of another world
		Sys.isSystemNotification = false;
		TimeZone.setDefault(zone);
	}

	@Test
	public void loadingDialogShowsWhileTheWorldLoadsAndGoesAfter() {
		Worlds.start();
		Worlds.frames(1);
		// One frame in, the world is still loading.
		assertEquals(Game.LoadState, GameAppBase.canvas.game.state);
		SystemClock.sleep(40);
		GameViewBase._renderer.onDrawFrame(null);
		// The dialog is posted to the main looper, so it is not shown until the looper runs.
		assertNull(ShadowDialog.getLatestDialog());
		// Running one task shows the dialog; idling the looper then runs the rest, which closes it
		// and moves the game to RunState.
		ShadowLooper.runMainLooperOneTask();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertEquals(Game.RunState, GameAppBase.canvas.game.state);
	}

	@Test
	public void toastEventShowsItsText() throws Exception {
		DrawLoadingBar toast = new DrawLoadingBar();
		toast.type = DrawLoadingBar.DrawToast;
		toast.content = "Saved";
		toast.isLongShow = true;
		EventWorlds.run(EventWorlds.database(0, ""), new Event[] { toast });
		EventWorlds.fire(0);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// isLongShow selects Toast.LENGTH_LONG.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void notificationIsPostedTheBoundSecondsAfterTheGameGoesToTheBackground() throws Exception {
		Database db = EventWorlds.database(0, "");
		db.setGVar(new float[] { 1 });
		SystemNotification notify = new SystemNotification();
		notify.isOpenNotification = true;
		notify.notificationText = "Fuel is full";
		notify.notificationTitle = "Garage";
		notify.notificationContent = "Come back and race";
		// result 0 binds the delay to variable 0, which holds 1 second.
		notify.result = 0;
		GameAppBase app = EventWorlds.run(db, new Event[] { notify });
		EventWorlds.fire(0);

		app.onPause();
		// onPause only asks for the service to start, so the test creates it from that Intent and
		// starts it by hand.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(InformService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(InformService.class, started).create().startCommand(0, 1);
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(0, notifications.size());
		// the service counts the bound variable's seconds down on its own timer thread
		long end = System.currentTimeMillis() + 5000;
		while (notifications.size() == 0 && System.currentTimeMillis() < end) {
			Thread.yield();
		}
		Notification n = notifications.getNotification(1);
		assertNotNull(n);
		// Android refuses a notification without a small icon; with none given, it is the app's.
		assertNotNull(n.getSmallIcon());
		assertEquals("Fuel is full", n.tickerText);
		assertEquals("Garage", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back and race", n.extras.getString(Notification.EXTRA_TEXT));
		assertNotNull(n.contentIntent);
	}

	@Test
	public void countdownAndTimeEventsFillTheirVariables() throws Exception {
		// In UTC, the day in variables 0-6 maps to a fixed millisecond count.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Database db = EventWorlds.database(0, "");
		// 0-6: a day; 11-16 and 17-22: start and end of a countdown
		db.setGVar(new float[] { 1970, 1, 2, 1, 1, 1, 0, 0, 0, 0, 0, 2024, 1, 1, 10, 0, 0, 2024, 1, 1, 12, 30, 15, 0, 0, 0 });
		// Two time slots: slot 0 is written by OperatVarToTime and slot 1 by the sum. Variables
		// 7-10 take slot 0 back as hours, minutes, seconds and milliseconds, and 23-25 take the
		// countdown as hours, minutes and seconds.
		db.setGTime(2);
		OperatVarToTime toTime = new OperatVarToTime();
		toTime.type = OperatVarToTime.SPECIAL_TIME;
		toTime.specificYear = 0; toTime.specificMonth = 1; toTime.specificDay = 2;
		toTime.specificHour = 3; toTime.specificMintue = 4; toTime.specificSecond = 5; toTime.specificMillis = 6;
		OperaTimeToVar toVar = new OperaTimeToVar();
		toVar.resultHour = 7; toVar.resultMinute = 8; toVar.resultSecond = 9; toVar.resultMillis = 10;
		CountdownTask countdown = new CountdownTask();
		countdown.curYear = 11; countdown.curMouth = 12; countdown.curDay = 13;
		countdown.curHour = 14; countdown.curMinute = 15; countdown.curSecond = 16;
		countdown.EndYear = 17; countdown.EndMouth = 18; countdown.EndDay = 19;
		countdown.EndHour = 20; countdown.EndMinute = 21; countdown.EndSecond = 22;
		countdown.showHour = 23; countdown.showMinute = 24; countdown.showSecond = 25;
		// time 1 = time 0 + time 0
		OperatTimeAndTime sum = new OperatTimeAndTime();
		sum.operatType = OperatTimeAndTime.OPERAT_ADD;
		sum.timeIdResult = 1;
		EventWorlds.run(db, new Event[] { toTime, toVar, countdown, sum });
		EventWorlds.fire(0);

		Database d = Database.getIns();
		// 1970-01-02 01:01:01 is 25 h 1 min 1 s after the epoch; hours are not wrapped at 24
		assertEquals(90061000L, d.gTime(0));
		// The sum adds slot 0 to itself, so slot 1 holds twice the value.
		assertEquals(2 * 90061000L, d.gTime(1));
		assertArrayEquals(new float[] { 25, 1, 1, 0 }, new float[] { d.gVar(7), d.gVar(8), d.gVar(9), d.gVar(10) }, 0);
		// 10:00:00 to 12:30:15
		assertArrayEquals(new float[] { 2, 30, 15 }, new float[] { d.gVar(23), d.gVar(24), d.gVar(25) }, 0);
	}
}
