/*
 * Android SMS backend that delegates sending to RegisterUtil, whose receivers are registered on
 * the activity at construction. It opens the phone dialer for calls.
 */
package cn.zenvivik.sms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.zenvivik.GameAppBase;

public class AndroidSMS extends SMS{
	public RegisterUtil ru = null;
	public Context context;
	
	public AndroidSMS(GameAppBase ins) {
		ru = new RegisterUtil(ins.getApplicationContext());
		ru.registerReceiver(ins);
		context = ins;
	}
	@Override
	public boolean nativeSendSMS(String phoneNum,String message) {
		// setMessage blocks until a send report arrives or the wait times out. Only a successful
		// send report yields true.
		ru.setMessage(phoneNum,message);
		return ru.state == RegisterUtil.SendOK;
	}
	@Override
	public boolean nativeCallPhone(String num) {
		// ACTION_DIAL only pre-fills the dialer and places no call, so this always reports false.
		Uri telUri = Uri.parse("tel:" + num.trim());  
		Intent intent = new Intent(Intent.ACTION_DIAL, telUri);  
		context.startActivity(intent);
		return false;
	}
}
