/*
 * Static facade over a platform Ameba implementation. The first call to any static method asks the
 * global Driver for the native instance and caches it in ins. Every call then forwards its
 * arguments unchanged to the matching abstract native method.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class Ameba {
	private static Ameba ins;

	private static Ameba getIns() {
		// Creation is lazy, so a null from the driver is retried on the next call.
		if (ins == null) {
			ins = Driver.getGloble().createNativeAmeba();
		}
		return ins;
	}

	/**
	 * login ameba
	 */
	public static void login(int varId) {
		getIns().nativeLogin(varId);
	}

	/**
	 * go game home
	 */
	public static void goGameHome() {
		getIns().nativeGoGameHome();
	}

	/**
	 * draw point
	 */
	public static void drawPoint(String point, String info, String userId,
			int resultVarId) {
		getIns().nativeDrawPoint(point, info, userId, resultVarId);
	}

	/**
	 * licence check
	 */
	public static void licenceCheck(int varId) {
		getIns().nativeLicenceCheck(varId);
	}

	public abstract void nativeLogin(int varId);

	public abstract void nativeGoGameHome();

	public abstract void nativeDrawPoint(String point, String info,
			String userId, int resultVarId);
	
	public abstract void nativeLicenceCheck(int varId);
}
