/*
 * Holder for an SMS-sending bridge obtained lazily from the global Driver. ins is package-visible,
 * so classes in this package can read or replace it directly.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class ChinaUnicom {

	static ChinaUnicom ins;

	public static ChinaUnicom getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeChinaUnicom();
		}
		return ins;
	}

	public abstract void sendSMS(String cpid, String spid, String channelcode,
			String password, int result);
}
