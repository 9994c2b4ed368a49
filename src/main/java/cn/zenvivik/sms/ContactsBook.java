/*
 * Static facade for a contacts query. The platform implementation is created once through Driver
 * on first use, and every call is forwarded to it.
 */
package cn.zenvivik.sms;

import cn.zenvivik.Driver;

public abstract class ContactsBook {
	
	private static ContactsBook ins;
	private static ContactsBook getIns(){
		if(ins == null)
			ins = Driver.getGloble().createNativeContacts();
		return ins;
	}
	
	/**
	 * 查询手机连系人
	 * @param id 电话
	 * @param content 内容
	 */
	public static boolean getContactsBook(String id ,String content){
		return getIns().nativeGetContactsBook(id, content);
	}
	
	public abstract boolean nativeGetContactsBook(String id, String content);
}
