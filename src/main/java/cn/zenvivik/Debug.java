/*
 * Static logging front end that forwards values to a platform Debug made by Driver.createDebug;
 * output reaches show only when isInDebugMode is true.
 */
package cn.zenvivik;

public abstract class Debug {
	public final static boolean isInDebugMode = false;
	/**
	 * Built when Debug is first loaded, so Driver.setGloble must already have run.
	 */
	private final static Debug global = Driver.createDebug();

	public static void log(String value) {
		if (isInDebugMode) {
			global.show(value);
		}
	}

	public static void log(char value) {
		if (isInDebugMode) {
			global.show(value);
		}
	}

	public static void log(boolean value) {
		if (isInDebugMode) {
			global.show(value);
		}
	}

	public static void log(int value) {
		if (isInDebugMode) {
			global.show(value);
		}
	}

	protected abstract void show(String value);

	protected abstract void show(char value);

	protected abstract void show(boolean value);

	protected abstract void show(int value);

}
