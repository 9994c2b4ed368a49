/*
 * Supplies the Android implementations for the three extension services and passes the shared
 * GameAppBase.ins instance to the two constructors that take it.
 */
package cn.zenvivik;

import cn.zenvivik.extend.AndroidChinaMobile515;
import cn.zenvivik.extend.AndroidMMUnicomDianxin;
import cn.zenvivik.extend.AndroidBrasaRia;
import cn.zenvivik.extend.ChinaMobile515;
import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.extend.BrasaRia;

public class AndroidDriver extends BaseAndroidDriver {

	@Override
	public MMUnicomDianxin createNativeMMUnicomDianxin() {
		// GameAppBase.ins is read each time this is called, so it must already be set.
		return new AndroidMMUnicomDianxin(GameAppBase.ins);
	}

	@Override
	public BrasaRia createNativeBrasaRia() {
		return new AndroidBrasaRia();
	}

	@Override
	public ChinaMobile515 createNativeChinaMobile515() {
		return new AndroidChinaMobile515(GameAppBase.ins);
	}

}
