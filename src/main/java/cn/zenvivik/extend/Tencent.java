/*
 * Bridge created lazily whose TencentPay, QQLogin and WXLogin have empty bodies here, so they do
 * nothing unless the Driver's instance overrides them.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class Tencent {

	private static Tencent ins;

	public static Tencent getIns() {
		if (ins == null) {
			ins = Driver.getGloble().creatNativeTencent();
		}
		return ins;
	}

	public void TencentPay(){
	}
	
	public void QQLogin(){
		
	}
	
	public void WXLogin(){
	 
	}
}
