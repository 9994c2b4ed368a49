/*
 * Bridge for login and payment, created lazily through the Driver's createNativeXiaomiPay. Both
 * methods pass a result id through, and payment also takes an int order id, a product code and a
 * count.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class XiaomiSDK {

	private static XiaomiSDK ins;

	public static XiaomiSDK getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeXiaomiPay();
		}
		return ins;
	}

	/**
	 * 小米登录
	 */

	public abstract void navtiveXiaomiLogin(int resultId);

	/**
	 * 小米支付
	 */

	public abstract void navtiveXiaomiPay(int orderId, String productCode, int productCount, int resultId);

}
