// Stand-in for the outside brasaria aggregator SDK: its entry point. It loads the channel plugin
// named by Brasaria_Channels_Info and hands lifecycle, payment and user-centre calls on to it.
// There is no server: no campaign or notice exists, scores are only kept here.
package brasaria.android.pay;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.Info.Brasaria_Channels_Info;
import brasaria.android.ranklist.Brasaria_RankList_ActivityCallBack;
import brasaria.android.ranklist.Brasaria_RankList_CallBack;
import brasaria.android.ranklist.Brasaria_RankList_ScoreCallBack;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Entry
{
	/**
	 * Set only by a test: purchases then answer paid without billing. The game never sets it.
	 */
	public static boolean mTestPaid = false;
	/**
	 * Scores uploaded through Brasaria_RandListScore, each {score, type}.
	 */
	public static final List<int[]> mScores = new ArrayList<int[]>();

	private static final int CODE_FAIL = 102;
	private static final int CODE_NONE = 0;

	private static Brasaria_Entry mInstance;

	public Brasaria_Jni brasaria_jni = new Brasaria_Jni();
	/**
	 * The channel plugin, created by Brasaria_Init.
	 */
	private Brasaria_Base_Charging mCharging;

	/**
	 * The activity passed last becomes Brasaria_Entry_Model.mActivity.
	 */
	public static synchronized Brasaria_Entry getInstance(Activity activity)
	{
		Brasaria_Entry_Model.mActivity = activity;
		if (mInstance == null)
		{
			mInstance = new Brasaria_Entry();
		}
		return mInstance;
	}

	/**
	 * The plugin's Init reports Brasaria_InitSuccess itself.
	 */
	public void Brasaria_Init(String type, String gameVer, String gameResVer, Brasaria_CallBackListener listener)
	{
		Brasaria_Statics.mCallBackListener = listener;
		Brasaria_Statics.mSimType = GetSimType();
		if (mCharging == null)
		{
			Brasaria_Channels_Info info = new Brasaria_Channels_Info();
			try
			{
				mCharging = (Brasaria_Base_Charging) Class.forName(info.getPackageName() + "." + info.getClassName()).newInstance();
			}
			catch (Exception e)
			{
				Logs.e("info", "channel class not loaded, e == " + e);
				listener.Brasaria_InitFail(CODE_FAIL);
				return;
			}
		}
		mCharging.Init();
	}

	private static String GetSimType()
	{
		TelephonyManager tm = (TelephonyManager) Brasaria_Entry_Model.mActivity.getSystemService(Activity.TELEPHONY_SERVICE);
		String op = tm == null ? null : tm.getSimOperator();
		if ("46000".equals(op) || "46002".equals(op) || "46007".equals(op))
		{
			return "CMCC";
		}
		if ("46001".equals(op))
		{
			return "CUM";
		}
		if ("46003".equals(op))
		{
			return "CTM";
		}
		return null;
	}

	/**
	 * Fills the charge info and lets the plugin find a charge unit and pay; without one (there is
	 * no fee table) the purchase fails with 102.
	 */
	public void Brasaria_Pay_Console(final String propId, final String price, final String currencyType,
			final String propName, final String propCount, final String propDes, final String extra,
			final Brasaria_PaymentCallBack callBack)
	{
		Brasaria_Entry_Model.mActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Brasaria_Entry_Model.ChargeInfo info = new Brasaria_Entry_Model.ChargeInfo();
				info.currencyPrice = price;
				info.currencyType = currencyType;
				info.propId = propId;
				info.propName = propName;
				info.virtualCoinUnit = propName;
				info.virtualCoin = propCount;
				info.orderId = Brasaria_Statics.getTimeDate().replaceAll("[-: ]", "") + Brasaria_Statics.CreateRandomString(4);
				Brasaria_Entry_Model.getInstance().mChargeInfo = info;
				Brasaria_Statics.mPaymentCallBack = callBack;
				if (mTestPaid)
				{
					Brasaria_Statics.PaymentSuccess();
				}
				else if (mCharging != null && mCharging.Analysis_ChargrInfo(null))
				{
					mCharging.Pay();
				}
				else
				{
					Brasaria_Statics.PaymentFail(CODE_FAIL);
				}
			}
		});
	}

	public void Brasaria_RankListAnyCompaign(Brasaria_RankList_CallBack callBack)
	{
		callBack.Brasaria_Withoutcampaign(CODE_NONE);
	}

	public void Brasaria_OpenRankList()
	{
		Logs.i("info", "no rank list to open");
	}

	public void Brasaria_RandListScore(int score, int type, Brasaria_RankList_ScoreCallBack callBack)
	{
		mScores.add(new int[] { score, type });
		callBack.Brasaria_ScoreSuccess();
	}

	public void Brasaria_OpenRankListActivity(Brasaria_RankList_ActivityCallBack callBack)
	{
		callBack.Brasaria_ActivityFail(CODE_NONE);
	}

	/**
	 * Exits at once through the init listener; nothing happens before Brasaria_Init.
	 */
	public void Brasaria_ExitGame(boolean confirm)
	{
		if (Brasaria_Statics.mCallBackListener != null)
		{
			Brasaria_Statics.mCallBackListener.Brasaria_ExitGame();
		}
	}

	public String getOpId()
	{
		return "";
	}

	public boolean Brasaria_EnableMusic()
	{
		return true;
	}

	public void Brasaria_GoCenter()
	{
		if (mCharging != null)
		{
			mCharging.Goto_UserCenter();
		}
	}

	/**
	 * Before Brasaria_Init nothing is enabled.
	 */
	public String Brasaria_GetEnableInterface()
	{
		if (mCharging == null)
		{
			return Brasaria_Statics.GetEnableInterface(false, false, false);
		}
		return mCharging.GetEnableInterface();
	}

	public void Brasaria_onStart()
	{
		if (mCharging != null)
		{
			mCharging.onStart();
		}
	}

	public void Brasaria_onRestart()
	{
		if (mCharging != null)
		{
			mCharging.onRestart();
		}
	}

	public void Brasaria_onResume()
	{
		if (mCharging != null)
		{
			mCharging.onResume();
		}
	}

	public void Brasaria_onPause()
	{
		if (mCharging != null)
		{
			mCharging.onPause();
		}
	}

	public void Brasaria_onStop()
	{
		if (mCharging != null)
		{
			mCharging.onStop();
		}
	}

	public void Brasaria_onConfigurationChanged(Configuration newConfig)
	{
		if (mCharging != null)
		{
			mCharging.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * The plugin has no activity-result hook.
	 */
	public void Brasaria_onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public void Brasaria_onDestroy()
	{
		if (mCharging != null)
		{
			mCharging.Destroyed();
		}
	}

	/**
	 * The native decryptor of the channel's fee table. No decoder is written, so it decrypts nothing.
	 */
	public static class Brasaria_Jni
	{
		public String DecryptByDESFromKey(String data)
		{
			return null;
		}
	}
}
