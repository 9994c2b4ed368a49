/*
 * Concrete bridge created lazily by the Driver's createNativeDianxin. Its SMS and score-submit
 * methods have empty bodies here, so they act only if the returned instance overrides them.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public class Dianxin {

	private static Dianxin ins;

	public static Dianxin getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeDianxin();
		}
		return ins;
	}

	public void sendDianxinSMS(String gameCode, String gameName, String flowId,
			String cpcode, boolean isPaog, int result) {

	}

	public void submit(String gameCode, int score, String level) {
	}
}
