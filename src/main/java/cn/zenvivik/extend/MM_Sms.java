/*
 * SMS variant of the MM billing bridge. getIns lazily obtains the implementation from the global
 * Driver, which then handles SDK init and ordering by pay code with a result variable id.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

/**
 * MM sms
 * 
 */
public abstract class MM_Sms {

	private static MM_Sms ins;

	static public MM_Sms getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeMMSms();
		}
		return ins;
	}

	/**
	 * init sdk
	 */
	public abstract void nativeInitSDKSms(String appId, String appKey);

	/**
	 * charge
	 */
	public abstract void nativeCheckAndOrderSms(String payCode, int payType, int resultVarId);

}
