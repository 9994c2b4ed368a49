/*
 * Gives device azimuth, pitch and roll in degrees by combining two sensor vectors. AndroidSersor
 * fills magneticFieldValues from magnetic-field events and points accelerometerValues at the
 * accelerometer's gravity array. Each angle getter recomputes all three angles from those current
 * arrays before returning one. When the compass was marked unavailable at construction, the
 * getters return 0 and compute nothing.
 */
package cn.zenvivik.sersor;

import android.hardware.SensorManager;

public class AndroidCompass extends Compass{

	private boolean compassAvailable;

	public AndroidCompass (boolean compassAvailable) {
		this.compassAvailable = compassAvailable;
	}

	@Override
	public boolean supportsCompass () {
		return compassAvailable;
	}
	
	final float[] R = new float[9];
	final float[] orientation = new float[3];

	/**
	 * SensorManager.getRotationMatrix returns false when it cannot build a matrix from the two
	 * vectors, and then the previously computed angles are kept. getOrientation writes azimuth,
	 * pitch and roll in radians, in that order, into orientation.
	 */
	private void updateOrientation () {
		// create rotation matrix from gravity and magnetic field forces
		if (SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues)) {

			// compute orientation angles in radians
			SensorManager.getOrientation(R, orientation);

			// convert to degrees
			azimuth = (float)Math.toDegrees(orientation[0]);
			pitch = (float)Math.toDegrees(orientation[1]);
			roll = (float)Math.toDegrees(orientation[2]);
		}
	}

	/**
	 * Shared with the accelerometer rather than copied, so it always holds the latest gravity
	 * reading.
	 */
	float[] accelerometerValues;
	private float azimuth = 0;
	private float pitch = 0;
	private float roll = 0;
	/**
	 * Filled in place by the sensor listener; its length limits how many event values are copied.
	 */
	public float[] magneticFieldValues = new float[3];

	@Override
	public float getAzimuth () {
		if (!compassAvailable) return 0;
		updateOrientation();
		return azimuth;
	}

	@Override
	public float getPitch () {
		if (!compassAvailable) return 0;
		updateOrientation();
		return pitch;
	}

	@Override
	public float getRoll () {
		if (!compassAvailable) return 0;
		updateOrientation();
		return roll;
	}
}
