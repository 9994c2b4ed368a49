/*
 * Static facade for sending texts and starting phone calls. The platform implementation is created
 * once through Driver on first use, and every call is forwarded to it.
 */
package cn.zenvivik.sms;

import cn.zenvivik.Driver;

public abstract class SMS {
	
	private static SMS ins;
	private static SMS getIns(){
		if(ins == null)
			ins = Driver.getGloble().createNativeSMS();
		return ins;
	}
	
	/**
	 * 发送短信
	 * @param id 电话
	 * @param content 内容
	 */
	public static boolean sendSMS(String id ,String content){
		return getIns().nativeSendSMS(id, content);
	}
	
	/**
	 * 拨打电话
	 * @param num 电话
	 */
	public static boolean  callPone(String num){
		return getIns().nativeCallPhone(num);
	}
	
	public abstract boolean nativeSendSMS(String phoneNum,String message);
	public abstract boolean nativeCallPhone(String num);
}
