// Stand-in for the outside brasaria aggregator SDK: its shared state and helpers for the channel plugin.
package brasaria.android.pay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;

public class Brasaria_Statics
{
	/**
	 * "CMCC", "CUM", "CTM", or null when the SIM is none of these; set by Brasaria_Init.
	 */
	public static String mSimType;
	public static Brasaria_CallBackListener mCallBackListener;
	/**
	 * The caller of the purchase in progress, set by Brasaria_Pay_Console.
	 */
	static Brasaria_PaymentCallBack mPaymentCallBack;

	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final Random mRandom = new Random();

	public static boolean FileIsExist_Assets(String name)
	{
		try
		{
			Brasaria_Entry_Model.mActivity.getAssets().open(name).close();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * The asset's text, or null when it cannot be read.
	 */
	public static String getFile_Assets(String name)
	{
		try
		{
			InputStream in = Brasaria_Entry_Model.mActivity.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
			{
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * Local time as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getTimeDate()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	public static String CreateRandomString(int length)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++)
		{
			sb.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	public static void PaymentSuccess()
	{
		Answer(true, 0);
	}

	/**
	 * Only code reaches the caller; the flag and the count are not used here.
	 */
	public static void PaymentSuccess(boolean paid, int code, int count)
	{
		Answer(true, code);
	}

	public static void PaymentFail(int code)
	{
		Answer(false, code);
	}

	/**
	 * Hands the outcome to the caller's callback on the UI thread, with the order id and prop id.
	 */
	private static void Answer(final boolean paid, final int code)
	{
		final Brasaria_PaymentCallBack callBack = mPaymentCallBack;
		final Brasaria_Entry_Model.ChargeInfo info = Brasaria_Entry_Model.getInstance().mChargeInfo;
		Brasaria_Entry_Model.mActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (paid)
				{
					callBack.Brasaria_PaymentSuccess(code, info.getOrderId(), info.getPropId());
				}
				else
				{
					callBack.Brasaria_PaymentFail(code, info.getOrderId(), info.getPropId());
				}
			}
		});
	}

	/**
	 * No Jiangsu mobile billing is configured, so CMCC goes the MM way.
	 */
	public static boolean IsJscmccPay(Activity activity)
	{
		return false;
	}

	/**
	 * JSON telling which optional interfaces the channel offers, each "Enabled" or "Disabled".
	 */
	public static String GetEnableInterface(boolean login, boolean userCenter, boolean floatFrame)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("Login", login ? "Enabled" : "Disabled");
			json.put("UserCenter", userCenter ? "Enabled" : "Disabled");
			json.put("FloatFrame", floatFrame ? "Enabled" : "Disabled");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json.toString();
	}
}
