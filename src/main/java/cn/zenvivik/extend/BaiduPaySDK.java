/*
 * Holder for the Baidu login, payment and user-centre bridge. getIns asks the global Driver for
 * the implementation on first use and returns the cached one afterwards.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class BaiduPaySDK {

	private static BaiduPaySDK ins;

	public static BaiduPaySDK getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeBaiduPay();
		}
		return ins;
	}

	public abstract void nativeBaiduLogin(int result, boolean landscape, int barBgId );

	public abstract void nativeBaiduPay();

	public abstract void nativeBaiduUserCenter(int resultId);

	public abstract void nativeBaiduStartPay(int money, String productName, int resultId);
}
