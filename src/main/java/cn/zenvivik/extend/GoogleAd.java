/*
 * Ad bridge created lazily from the global Driver. It offers two operations: loading an ad by id
 * with two placement flags, and destroying it.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class GoogleAd {

	private static GoogleAd ins;

	static public GoogleAd getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeGoogleAd();
		}
		return ins;
	}

	/**
	 * destory ad
	 */
	public abstract void nativeDestoryAd();

	
	
	public abstract void nativeLoadAd( String adId, boolean sheihuaTop, boolean adWrap);
}
