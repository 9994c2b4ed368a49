package cn.zenvivik.sersor;

/**
 * A compass provides azimuth, pitch and roll angles in degrees.
 */
public abstract class Compass {

	/**
	 * Indicates whether the device supports a compass.
	 */
	public abstract boolean supportsCompass ();

	/**
	 * @return the azimuth in degrees.
	 */
	public abstract float getAzimuth ();

	/**
	 * @return the forward backward tilt of the device in degrees.
	 */
	public abstract float getPitch ();

	/**
	 * @return the sideways tilt of the device in degrees.
	 */
	public abstract float getRoll ();
}
