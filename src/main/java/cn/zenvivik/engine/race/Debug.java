/*
 * Two static message methods with empty bodies, so calling them has no effect.
 */
package cn.zenvivik.engine.race;

public class Debug {
	private static final boolean DEBUG_ZHOU = false;

	public static void debugZhou(String msg) {
	}

	public static void debugZhou(String msg, Object... args) {
	}
}
