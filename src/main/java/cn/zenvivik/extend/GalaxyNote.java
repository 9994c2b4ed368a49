/*
 * Static facade that lazily obtains a GalaxyNote implementation from the global Driver. getIns is
 * private, so getPressure, which forwards a variable id to nativeGetPressure, is the only static
 * entry point.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class GalaxyNote {

	private static GalaxyNote ins;

	private static GalaxyNote getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeGalaxyNote();
		}
		return ins;
	}

	public static void getPressure(int varId) {
		getIns().nativeGetPressure(varId);
	}

	public abstract void nativeGetPressure(int varId);

}
