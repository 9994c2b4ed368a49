/*
 * Provides a lazily created global text-input object from the Driver, whose platform subclass
 * implements getInput.
 */
package cn.zenvivik.io;

import cn.zenvivik.Driver;

public abstract class Input {
	private static Input global;

	public static Input getGlobal() {
		// Creation is not synchronized; the first caller builds the instance and later calls reuse
		// it.
		if (global == null) {
			global = Driver.globle.createNativeInput();
		}
		return global;
	}

	public abstract void getInput(String title, String defaultText, String type,
			int num, int lenth, String reserve, short capacity, int sourceID,
			int frameID, String yes);
}
