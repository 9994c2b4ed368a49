/*
 * Charging bridge created lazily: getIns obtains the implementation via the Driver's
 * creatNativeDianWo on first call and reuses it afterwards.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class DianWo {

	private static DianWo ins;

	static public DianWo getIns() {
		if (ins == null) {
			ins = Driver.getGloble().creatNativeDianWo();
		}
		return ins;
	}

	/**
	 * charge
	 */
	public abstract void nativeCharge( String payCode, int resultVarId);
}
