/*
 * Bridge for loading-bar messages, created lazily. The flag constants are ints but
 * nativeSendLoadingBarMsg takes a byte, so callers must cast, as in (byte) SHOW_LOADINGBAR, which
 * is 1.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class LoadingBar {
	public static final int SHOW_LOADINGBAR = 1;
	public static final int CANCEL_LOADINGBAR = 2;
	private static LoadingBar ins;

	public static LoadingBar getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeLoadingBar();
		}
		return ins;
	}

	public abstract void nativeSendLoadingBarMsg(byte flag, int resultVarId, String maiTitle, boolean isShow);
}
