/*
 * Payment bridge created lazily from the global Driver. navtiveUUCunPay takes an order id, a
 * product name, a cent amount, a result id, user details and a pay-way code.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class UUCunPaySDK {

	private static UUCunPaySDK ins;

	public static UUCunPaySDK getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeUUCunPay();
		}
		return ins;
	}

	/**
	 * UUCunPay
	 */

	public abstract void navtiveUUCunPay(String orderid, String productName, int cent, int resultId, String userName, String userMail, int payWay);
 

}
