/*
 * Provides Android-backed device services: opening a URL in a viewing app, classifying the SIM
 * carrier, and building an identifier and an info string from telephony and settings values. Every
 * call goes through the Activity stored by the constructor, which supplies the system service and
 * content resolver. The lookups catch any exception and fall back to Type_NONE or "unknow".
 */
package cn.zenvivik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class AndroidMachine extends Machine {

	
	/**
	 * Carrier codes returned by getSystemSeviceId; Type_NONE covers unmatched operators and any
	 * failure.
	 */
	public static int Type_CMCC= 1;
	
	public static int Type_CUTC= 2;
	
	public static int Type_CTC= 3;
	
	public static int Type_NONE= 4;
	
	Activity activity;
	
	public AndroidMachine(GameAppBase ins)
	{
		activity = ins;
	}
	
	@Override
	public void openURL(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}
	
	
	/**
	 * Returns the carrier type derived from the SIM operator code.
	 */
	@Override
	public int getSystemSeviceId()
	{
		int simtype = Type_NONE;
		try{
		TelephonyManager phoneMgr = (TelephonyManager) activity
						.getSystemService(Activity.TELEPHONY_SERVICE);
		String SimOperator = phoneMgr.getSimOperator();
		
		Log.i("info", "getSimType SimOperator == " + SimOperator);
		// The operator string is the SIM's MCC+MNC code; three codes map to Type_CMCC and one each
		// to Type_CUTC and Type_CTC.
		if (SimOperator.equals("46000") 
				|| SimOperator.equals("46002")
				|| SimOperator.equals("46007"))
			simtype = Type_CMCC;
		else if (SimOperator.equals("46001"))
			simtype = Type_CUTC;
		else if (SimOperator.equals("46003"))
			simtype = Type_CTC;
		else
			simtype = Type_NONE;
		}catch (Exception e) {

			simtype = Type_NONE;
		}
		
		return simtype;
	}
	/**
	 * 返回手机的唯一UUID.
	 */
	@Override
	public String getPhoneUUID() {
		String uuid = "unknow";
		try {
			final TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Activity.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null result into the text "null", so the hashCode
			// calls below still work.
			final String tmDevice = "" + tm.getDeviceId();
			final String tmSerial = "" + tm.getSimSerialNumber();
			final String androidId = ""
					+ android.provider.Settings.Secure
							.getString(activity.getContentResolver(),
									android.provider.Settings.Secure.ANDROID_ID);
			// The Android ID hash forms the high 64 bits; the low half ORs the device ID hash
			// shifted left 32 bits with the serial hash.
			UUID deviceUuid = new UUID(androidId.hashCode(),
					((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
			uuid = deviceUuid.toString();
		} catch (Exception e) {
			uuid = "unknow";
			e.printStackTrace();
		}
		return uuid;
	}
	
	/**
	 * Returns model, phone number, IMEI, IMSI and Android ID joined by ";;".
	 */
	@Override
	public String getPhoneInfo()
	{
		String phoneInfo = "unknow";
		try {
			final TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Activity.TELEPHONY_SERVICE);
			String IMEI = "" + tm.getDeviceId();
			String TEL = "" + tm.getLine1Number();
			String IMSI = ""
					+ tm.getSubscriberId();
			String ANDROID_ID = "" + android.provider.Settings.Secure
					.getString(activity.getContentResolver(),
							android.provider.Settings.Secure.ANDROID_ID);
			
			// Unavailable telephony or settings values appear as the text "null" rather than being
			// left out.
			phoneInfo = android.os.Build.MODEL+";;"+TEL+";;"+IMEI+";;"+IMSI+";;"+ANDROID_ID;
		}catch (Exception e) {
			phoneInfo = "unknow";
			e.printStackTrace();
		}
		
		return phoneInfo;
	}
}
