/*
 * Reports accelerometer readings from a three-element array that the sensor listener writes into,
 * along with whether a sensor exists at all.
 */
package cn.zenvivik.sersor;

public class AndroidAccelerometer extends Accelerometer{

	/**
	 * Set only by the constructor; nothing here changes it later.
	 */
	private boolean accelerometerAvailable;
	/**
	 * Filled by AndroidSersor.onSensorChanged with x, y and z in m/s*s.
	 */
	final float[] accelerometerValues = new float[3];

	public AndroidAccelerometer (boolean accelerometerAvailable) {
		this.accelerometerAvailable = accelerometerAvailable;
	}

	@Override
	public boolean isAccelerometerAvailable () {
		return accelerometerAvailable;
	}

	/**
	 * The getters return the latest stored value, and 0 before the first sensor event.
	 */
	@Override
	public float getAccelerometerX () {
		return accelerometerValues[0];
	}

	@Override
	public float getAccelerometerY () {
		return accelerometerValues[1];
	}

	@Override
	public float getAccelerometerZ () {
		return accelerometerValues[2];
	}
}
