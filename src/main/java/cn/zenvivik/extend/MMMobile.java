/*
 * MM billing bridge created lazily from the global Driver. It covers SDK init, ordering, license
 * check, unsubscribe and cache clearing, taking a pay code where relevant and passing the result
 * variable id through.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

/**
 * MM mobile
 * 
 */
public abstract class MMMobile {

	private static MMMobile ins;

	static public MMMobile getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeMM();
		}
		return ins;
	}

	/**
	 * init sdk
	 */
	public abstract void nativeInitSDK(String appId, String appKey);

	/**
	 * charge
	 */
	public abstract void nativeCheckAndOrder(String payCode, int payType,
			int resultVarId);

	/**
	 * check service
	 */
	public abstract void nativeCheckLicense(String payCode, int resultVarId);

	public abstract void nativeUnsubscribe(String payCode, int resultVarId);

	public abstract void nativeClearCache();
}
