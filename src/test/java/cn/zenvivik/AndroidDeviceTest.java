/*
 * Robolectric tests that run a world built by EventWorlds with one event list, prepare the
 * shadowed system service, then fire frames. Each test checks what reached the game's variables,
 * text pool or switches, or what the shadow recorded. Driver singletons are static and live across
 * tests in one JVM, so each test nulls the ones it relies on first. That way they are rebuilt
 * against this test's Application and services.
 */
package cn.zenvivik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.gravity.GetAccelerometerInfo;
import cn.zenvivik.frame.event.rank.RankMachineInfo;
import cn.zenvivik.frame.event.rank.RankUseId;
import cn.zenvivik.frame.event.sms.SMSSend;
import cn.zenvivik.frame.event.system.SystemServiceId;
import cn.zenvivik.frame.event.vibrator.StartVibrator;
import cn.zenvivik.sersor.Compass;
import cn.zenvivik.sersor.Sersor;
import cn.zenvivik.sms.SMS;

/**
 * The driver's device services reached from world events: sensors, vibrator, machine info, SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidDeviceTest {

	/** Clears driver-made singletons an earlier test left, as a new process would have them. */
	static void fresh(Class<?> type, String... fields) throws Exception {
		// Each name must be a static field declared on type. A misspelt name throws
		// NoSuchFieldException and fails the test.
		for (String name : fields) {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	@Test
	public void accelerometerEventReachesTheVariablesAndTheCompass() throws Exception {
		fresh(Sersor.class, "globle", "globleAccelerometer", "globleCompass");
		GetAccelerometerInfo info = new GetAccelerometerInfo();
		// The three values are variable indices that receive the x, y and z axes, which is why the
		// check reads gVar(0), gVar(1) and gVar(2).
		info.xValue = 0;
		info.yValue = 1;
		info.zValue = 2;
		GameAppBase app = EventWorlds.run(EventWorlds.database(3, ""), new Event[] { info });
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		// Sensors are registered before the first frame, so the listener that frame registers
		// finds them.
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetic);

		// the first run asks for the accelerometer, which then listens to the sensor
		EventWorlds.fire(0);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1.5f, -2, 9.5f }).build());
		// The second frame copies into the variables the reading delivered since the first one.
		EventWorlds.fire(0);
		Database d = Database.getIns();
		assertArrayEquals(new float[] { 1.5f, -2, 9.5f }, new float[] { d.gVar(0), d.gVar(1), d.gVar(2) }, 0.001f);

		// lying flat with magnetic north along the device's x axis: facing west
		Compass compass = Sersor.getCompass();
		assertTrue(compass.supportsCompass());
		// The field's z part only tilts it downward. Its horizontal part (20, 0) lies along x, so
		// the device's top (y) points a quarter turn west of north, and getAzimuth reports this in
		// degrees as -90.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.8f }).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] { 20, 0, -40 }).build());
		assertEquals(-90, compass.getAzimuth(), 0.01f);
	}

	@Test
	public void vibrateEventReachesTheSystemVibrator() throws Exception {
		fresh(cn.zenvivik.vibrator.Vibrator.class, "global");
		StartVibrator vibrate = new StartVibrator();
		// The time passes through unchanged and reaches the shadow as 300 milliseconds.
		vibrate.time = 300;
		GameAppBase app = EventWorlds.run(EventWorlds.database(0, ""), new Event[] { vibrate });
		EventWorlds.fire(0);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void machineEventsReadTheOperatorAndThePhone() throws Exception {
		Machine.ins = null;
		SystemServiceId service = new SystemServiceId();
		// resultId and the two str fields are slots for the results: variable 0, and text pool
		// entries 1 and 2.
		service.resultId = 0;
		RankMachineInfo info = new RankMachineInfo();
		info.str = 1;
		RankUseId uuid = new RankUseId();
		uuid.str = 2;
		GameAppBase app = EventWorlds.run(EventWorlds.database(1, "", "", ""), new Event[] { service, info, uuid });
		// The device id and line number are read under READ_PHONE_STATE, so the permission is
		// granted before the frame runs.
		shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// This SIM operator is the one the service event must map to AndroidMachine.Type_CUTC in
		// variable 0.
		phone.setSimOperator("46001");
		phone.setDeviceId("860000000000001");
		phone.setLine1Number("13800000000");
		phone.setSubscriberId("460010000000001");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

		EventWorlds.fire(0);
		Database d = Database.getIns();
		assertEquals(AndroidMachine.Type_CUTC, d.gVar(0), 0);
		// Model, line number, device id, subscriber id and ANDROID_ID joined with ";;".
		assertEquals(android.os.Build.MODEL + ";;13800000000;;860000000000001;;460010000000001;;a1b2c3d4e5f60718", d.textPool[1]);
		assertNotEquals("unknow", d.textPool[2]);
		// Throws IllegalArgumentException, failing the test, unless slot 2 holds a UUID in
		// standard form.
		UUID.fromString(d.textPool[2]);
	}

	@Test
	public void smsEventsSendTheTextAndEachTakesTheBranchOfItsOwnSendReport() throws Exception {
		fresh(SMS.class, "ins");
		Database db = EventWorlds.database(0, "", "10086", "CXYE", "95588", "CXYE 2");
		// Switches 0 and 1 start the two lists; switches 2 and 3 record which branch of a send
		// ran.
		db.gSwitch = new boolean[4];
		// each list runs once: it turns its own switch off
		EventWorlds.run(db, new Event[] { smsSend(1, 2), Worlds.setSwitch(0, false) },
				new Event[] { smsSend(3, 4), Worlds.setSwitch(1, false) });
		db = Database.getIns();
		// RESULT_OK must take the TRUE branch (switch 2); the generic failure below must take the
		// FALSE branch (switch 3).
		send(0, "10086", "CXYE", Activity.RESULT_OK);
		assertArrayEquals(new boolean[] { true, false }, new boolean[] { db.gSwitch[2], db.gSwitch[3] });
		// Cleared so that the second send shows only its own branch.
		db.gSwitch[2] = false;
		send(1, "95588", "CXYE 2", SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertArrayEquals(new boolean[] { false, true }, new boolean[] { db.gSwitch[2], db.gSwitch[3] });
	}

	/** Switch 2 on for the true branch, switch 3 for the false one. */
	private static SMSSend smsSend(int number, int text) {
		// id and content are text pool slots holding the number and the text; hasElse lets the
		// FALSE list run.
		SMSSend send = new SMSSend();
		send.id = number;
		send.content = text;
		send.hasElse = true;
		send.TRUE.event = new Event[] { Worlds.setSwitch(2, true) };
		send.FALSE.event = new Event[] { Worlds.setSwitch(3, true) };
		return send;
	}

	/**
	 * Runs the list's frame as on the GL thread, since the send waits for the system's report; the
	 * frame must still be waiting, with no branch taken, until the report comes.
	 */
	private static void send(int list, String number, String text, int result) throws Exception {
		Database.getIns().gSwitch[list] = true;
		SystemClock.sleep(40);
		// The frame runs on its own thread because it blocks until the send report arrives.
		Thread gl = new Thread(() -> GameViewBase._renderer.onDrawFrame(null));
		gl.start();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		long end = System.currentTimeMillis() + 5000;
		// The destination is compared because the previous send's message stays the last one
		// recorded until this frame sends. The wait is capped at 5 seconds.
		while ((sms.getLastSentTextMessageParams() == null || !number.equals(sms.getLastSentTextMessageParams().getDestinationAddress()))
				&& System.currentTimeMillis() < end) {
			Thread.yield();
		}
		assertEquals(number, sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(text, sms.getLastSentTextMessageParams().getText());
		// The thread still being alive after 300 ms shows the frame is waiting for the report.
		gl.join(300);
		assertTrue(gl.isAlive());
		assertFalse(Database.getIns().gSwitch[2] || Database.getIns().gSwitch[3]);

		// Delivers the report with the chosen result code. Idling the main looper runs the
		// receiver that releases the waiting frame.
		sms.getLastSentTextMessageParams().getSentIntent().send(result);
		ShadowLooper.idleMainLooper();
		gl.join(5000);
		assertFalse(gl.isAlive());
	}
}
