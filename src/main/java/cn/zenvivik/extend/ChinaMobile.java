/*
 * Static facade over a ChinaMobile implementation that the global Driver creates lazily. Each
 * static method forwards its arguments, in the same order, to a paired abstract native method.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class ChinaMobile {

	private static ChinaMobile ins;

	static public ChinaMobile getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeChinaMobile();
		}
		return ins;
	}

	public static void exitGame(int resultVarId) {
		getIns().nativeExitGame(resultVarId);
	}

	public abstract void nativeExitGame(int resultVarId);

	public static void viewMoreGames() {
		getIns().nativeViewMoreGames();
	}

	public abstract void nativeViewMoreGames();

	public static void runBillingView(int payType, int varidResult) {
		getIns().nativeRunBillingView(payType, varidResult);
	}

	public abstract void nativeRunBillingView(int payType, int varidResult);

	/**
	 * Both the wrapper and the native method take the result id first and the pay type second.
	 */
	public static void isGameActive(int varidResult, int payType) {
		getIns().nativeIsGameAcitve(varidResult, payType);
	}

	public abstract void nativeIsGameAcitve(int varidResult, int payType);

	public static void isMusicOpen(int varidResult) {
		getIns().nativeIsMusicOpen(varidResult);
	}

	public abstract void nativeIsMusicOpen(int varidResult);

}
