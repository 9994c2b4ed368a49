package cn.zenvivik.sersor;

/**
 * Callers should check isAccelerometerAvailable before relying on the axis readings.
 */
public abstract class Accelerometer {

	public abstract boolean isAccelerometerAvailable ();
	/**
	 * Returns the acceleration force along the x axis in m/s*s.
	 */
	public abstract float getAccelerometerX ();
	/**
	 * Returns the acceleration force along the y axis in m/s*s.
	 */
	public abstract float getAccelerometerY ();
	
	/**
	 * Returns the acceleration force along the z axis in m/s*s.
	 */
	public abstract float getAccelerometerZ ();
}
