/*
 * Android sensor backend that registers itself as the listener for both the accelerometer and the
 * magnetic-field sensor. It routes each reading into the arrays read by AndroidAccelerometer and
 * AndroidCompass. Create the accelerometer before the compass. getNativeCompass does this through
 * Sersor.getAccelerometer(), and then hands the compass the accelerometer's value array. Readings
 * are dropped until the accelerometer object exists.
 */
package cn.zenvivik.sersor;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AndroidSersor extends Sersor implements SensorEventListener{

	private SensorManager manager;

	public AndroidSersor (Activity context) {
		manager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public Accelerometer getNativeAccelerometer () {
		
		// Uses the first accelerometer in the list. Availability is true only if at least one
		// exists and listener registration at game rate succeeds.
		boolean accelerometerAvailable = false;
		if (manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() == 0) {
			accelerometerAvailable = false;
		} else {
			Sensor accelerometer = manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			accelerometerAvailable = manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
		
		acc = new AndroidAccelerometer(accelerometerAvailable);
		return acc;
	}

	AndroidAccelerometer acc;
	AndroidCompass compass;
	
	@Override
	public Compass getNativeCompass () {
		boolean compassAvailable = false;
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		if (sensor != null) {
			// The compass needs gravity as well as the field. If no working accelerometer exists,
			// the magnetic listener is never registered.
			compassAvailable = getAccelerometer().isAccelerometerAvailable();
			if (compassAvailable) {
				compassAvailable = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
			}
		} 
		compass = new AndroidCompass(compassAvailable);
		// The rotation needs the gravity values collected for the accelerometer.
		if (compassAvailable) compass.accelerometerValues = acc.accelerometerValues;
		return compass;
	}

	@Override
	public void onAccuracyChanged (Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged (SensorEvent event) {
		// Events arriving before getNativeAccelerometer has run have nowhere to go, so they are
		// ignored.
		if (acc == null || acc.accelerometerValues == null) return;
		// Copies only as many values as the destination array holds, so a longer event.values
		// array is truncated.
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) 
			System.arraycopy(event.values, 0, acc.accelerometerValues, 0, acc.accelerometerValues.length);

		if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
			System.arraycopy(event.values, 0, compass.magneticFieldValues, 0, compass.magneticFieldValues.length);
	}
}
