package cn.zenvivik.vibrator;

import cn.zenvivik.Driver;

/**
 * <code>Vibrator</code> allows vibrating the device.
 */
public abstract class Vibrator {
	private static Vibrator global;

	/**
	 * Created through Driver.globle on the first call, then the same instance is returned.
	 */
	public static Vibrator getGlobal() {
		if (global == null) {
			global = Driver.globle.createNativeVibrator();
		}
		return global;
	}

	/**
	 * Only stored here; vibrate and cancelVibrate in AndroidVibrator run without reading it.
	 */
	public boolean isOpen = true;

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * Returns true if there is support from native code available for
	 * rumbling.
	 * 
	 * @return Whether vibration is supported.
	 */
	public abstract boolean supportsVibrator();

	/**
	 * Start a constant vibration with specified duration in milliseconds.
	 * 
	 * @param duration
	 *            vibration expected. 0 ~ int max.
	 */
	public abstract void vibrate(int duration);

	/**
	 * Immediately cancels the vibration.
	 */
	public abstract void cancelVibrate();

}
