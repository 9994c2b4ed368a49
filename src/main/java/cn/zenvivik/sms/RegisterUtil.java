/*
 * Sends a text message and waits synchronously for its outcome. setMessage resets the result,
 * hands the message to SmsManager with two broadcast PendingIntents, and then polls sendResult
 * once per second. The inner receiver, registered through registerReceiver, sets sendResult,
 * deliverResult and state when the system broadcasts the send and delivery reports.
 * registerReceiver must therefore run before setMessage, or no report is ever seen and every send
 * ends in a timeout.
 */
package cn.zenvivik.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

public class RegisterUtil
{
	private Context mContext;
	public String message;
	/**
	 * sendResult stays null while a send is pending. The polling loop stops once it becomes true
	 * or false.
	 */
	public Boolean sendResult, deliverResult, timeOut;
	private String SMS_SEND_ACTIOIN = "SMS_SEND_ACTIOIN";
	private String SMS_DELIVERED_ACTION = "SMS_DELIVERED_ACTION";
	private mServiceReceiver mSendReceiver;
	private mServiceReceiver mDeliverReceiver;
	public static final int SendFail = 0;
	public static final int SendOK = 1;
	public static final int SendTimeOut = 2;
	
	/**
	 * Holds one of SendFail, SendOK or SendTimeOut. Only send reports and the timeout change it;
	 * delivery reports do not.
	 */
	public int state = SendFail;

	/**
	 *构造函数
	 * Constuctor
	 * @param ctx 
	 */
	public RegisterUtil(Context ctx)
	{
		mContext = ctx;
		message = "";
		sendResult = null;
		deliverResult = null;
		timeOut = false;
	}

	/**
	 *设置发送短信 & 接收结果
	 * set SMS & get send Result & get send ReceDeliver
	 * @param phoneNum
	 * @param message
	 */
	public void setMessage(String phoneNum, String message)
	{
		// Each message waits for its own send report.
		sendResult = null;
		state = SendFail;
		SmsManager smsManager = SmsManager.getDefault();
		try {
			
			
			// Both PendingIntents use request code 0. They stay distinct because their actions
			// differ. The receivers match on these action strings.
			Intent itSend = new Intent(SMS_SEND_ACTIOIN); // 自定义intent
			
			Intent itDeliver = new Intent(SMS_DELIVERED_ACTION); // 自定义intent
			// 关键函数：创建发送短信的PendingIntent
			PendingIntent mSendPI = PendingIntent.getBroadcast(mContext, 0, itSend, PendingIntent.FLAG_IMMUTABLE);
			// 关键函数：创建接收端成功接收的的PendingIntent
			PendingIntent mDeliverPI = PendingIntent.getBroadcast(mContext, 0, itDeliver, PendingIntent.FLAG_IMMUTABLE);
			// 发送短信
			smsManager.sendTextMessage(phoneNum, null, message, mSendPI, mDeliverPI);
		} catch (Exception e) {
			// A send that throws sets sendResult to false, so ListenResult returns at once instead
			// of waiting.
			sendResult = false;
			state = SendFail;
			e.printStackTrace();
		}ListenResult();
		
		
	}

	/**
	 *监听发送 & 接收结果
	 * listen send & deliver result
	 */
	private void ListenResult()
	{
		// Waits in one-second steps. After the 100th step TimeCount reaches 100000, the loop marks
		// a timeout and stops, so the wait lasts about 100 seconds.
		int TimeCount = 0;
		while (sendResult == null) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			TimeCount += 1000;
			if (TimeCount < 100000)
			{continue;}
			
			else{
				timeOut = true;
				state = SendTimeOut;
				message = "TimeCount";
				System.out.println("AAAAAAAAAAA");
				break;
			}
		}
	}

	/**
	 * register mDeliver & mSend intent & eventReceiver
	 * @param mActivity
	 */
	public void registerReceiver(Activity mActivity)
	{

		// Creates one receiver per action, each filtering on its own action string.
		IntentFilter mSendFilter = new IntentFilter(SMS_SEND_ACTIOIN);
		mSendReceiver = new mServiceReceiver();
		// Android 14 throws unless a receiver of the app's own broadcasts is marked not exported.
		if (Build.VERSION.SDK_INT >= 33) mActivity.registerReceiver(mSendReceiver, mSendFilter, Context.RECEIVER_NOT_EXPORTED);
		else mActivity.registerReceiver(mSendReceiver, mSendFilter);
		IntentFilter mDeliverFilter = new IntentFilter(SMS_DELIVERED_ACTION);
		mDeliverReceiver = new mServiceReceiver();
		if (Build.VERSION.SDK_INT >= 33) mActivity.registerReceiver(mDeliverReceiver, mDeliverFilter, Context.RECEIVER_NOT_EXPORTED);
		else mActivity.registerReceiver(mDeliverReceiver, mDeliverFilter);
	
	}

	/**
	 * unregister mSendReceiver & mDeliverReceiver
	 * 
	 * @param mActivity
	 */

	public void unregisterReceiver(Activity mActivity)
	{
		mActivity.unregisterReceiver(mSendReceiver);
		mActivity.unregisterReceiver(mDeliverReceiver);
	}

	/**
	 * Receive general SMS report forms
	 */
	class mServiceReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Result codes other than OK and the three listed errors fall to default and leave
			// sendResult null, so the caller keeps waiting.
			if (intent.getAction().equals(SMS_SEND_ACTIOIN))
			{
				try {
					System.out.println("----------------------------------getResultCode: " + getResultCode());
					switch (getResultCode()) {
						case Activity.RESULT_OK:
							sendResult = true;
							state = SendOK;
							break;
							// 以下的都是发送失败
						case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						case SmsManager.RESULT_ERROR_RADIO_OFF:
						case SmsManager.RESULT_ERROR_NULL_PDU:
							sendResult = false;
							message = "ERROR";
							state = SendFail;
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.getStackTrace();
				}
			} else if (intent.getAction().equals(SMS_DELIVERED_ACTION))
			{
				try {
					switch (getResultCode()) {
						case Activity.RESULT_OK:
							deliverResult = true;
							break;
							// 以下的都是未接受成功
						case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						case SmsManager.RESULT_ERROR_RADIO_OFF:
						case SmsManager.RESULT_ERROR_NULL_PDU:
							deliverResult = false;
							message = "ERROR";
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	
}
