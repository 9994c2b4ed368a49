/*
 * Connects the shared charging flow to carrier billing SDKs, picked by the SIM type in
 * Brasaria_Statics.mSimType. Init starts the SDKs for that SIM type and then reports init success.
 * Analysis_ChargrInfo must run before Pay: it looks up the current price in
 * Brasaria_OfflineManager's map, chooses one charge unit and stores its pay code and mPayType on
 * this instance. Pay stamps an order id and time, then dispatches on mPayType. Results come back
 * through SDK listeners that call PaymentSuccess or PaymentFail. On the CUM and CTM success paths,
 * the order is also synced on a background thread.
 */
package brasaria.android.channels.m4c;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_OfflineManager;
import brasaria.android.pay.Brasaria_SSID_Info;
import brasaria.android.pay.Brasaria_SendOrderLog;
import brasaria.android.pay.Brasaria_Sixtytwo;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

public class Brasaria_4C_Charging extends Brasaria_Base_Charging
{
	/**
	 * Values of mPayType, set by Analysis_ChargrInfo and switched on in Pay. The starting value 0
	 * matches no case, so Pay then sends nothing and still returns true.
	 */
	private static final  int PayType_cmcc = 1; //外移移动代码计费
	private static final  int PayType_cum = 2;//代表联通计费
	private static final  int PayType_ctm = 3;
	private static final  int PayType_jscmcc = 4;
	/**
	 * Each of these four fields holds the pay parameter for one pay type, copied from the charge
	 * unit's mMap_params. Pay reads only the one that matches mPayType.
	 */
	private String mm_Pay_Code = "";
	private String mBillingIndex = "";
	private String mVacCustomCode = "";
	private String mEgame_Prop_Alias = "";
	/**
	 * Pay sets sdkOrderId and chargeTime. The SynSSID threads read them, together with
	 * chargeunitId, when they run, not when Pay was called.
	 */
	private String sdkOrderId,chargeTime,chargeunitId;
	/**
	 * Filled from manifest meta-data in Init, and only when the MM Purchase SDK is set up.
	 */
	private String mmAppId,mmAppKey;
	private int mPayType = 0;
	
	/**
	 * Any exception in here skips Brasaria_InitSuccess; it is logged and nothing else is reported.
	 */
	public void Init()
	{
	   
		try 
		{
			ApplicationInfo appInfo = 
					Brasaria_Entry_Model.mActivity.getPackageManager().getApplicationInfo(
							Brasaria_Entry_Model.mActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			if(appInfo != null)
			{
				JSONObject j = null;
				Object Defaultsim_offfee = null;
				// j wraps the decrypted array under "data", the shape Analysis_Default_CheckMM
				// expects. If the asset is missing, Defaultsim_offfee stays null, which skips the
				// MM setup below.
				j = new JSONObject();
				//本地配置文件
				if (Brasaria_Statics.FileIsExist_Assets("offline_fee.cfg")) 
				{
					String offfee = Brasaria_Statics.getFile_Assets("offline_fee.cfg");
					Defaultsim_offfee = Brasaria_Entry.getInstance(Brasaria_Entry_Model.mActivity).
							brasaria_jni.DecryptByDESFromKey(offfee);
					// The decrypted text must be a JSON array, or JSONArray throws here.
					JSONArray arr = new JSONArray((String) Defaultsim_offfee);
					j.put("data", arr);
				}
				// The MM Purchase SDK is set up only for a CMCC SIM whose config has a YIDONGMMSDK
				// operator in its first entry.
				if("CMCC".equals(Brasaria_Statics.mSimType)&&Defaultsim_offfee!=null&&Analysis_Default_CheckMM(j))
				{
					// The first three characters of the mmAppId meta-data value are dropped. A
					// missing key or a shorter value throws here and ends Init in the catch.
					mmAppId = appInfo.metaData.getString("mmAppId").substring(3);
					mmAppKey = appInfo.metaData.getString("mmAppKey");
					Logs.i("info", "mmAppId == "+mmAppId);
					Purchase.getInstance().setAppInfo(mmAppId, mmAppKey, 1);
					Purchase.getInstance().init(Brasaria_Entry_Model.mActivity, mOnPurchaseListener);
				}
			}
			// This SIM check is separate from the MM one above. CMCC always initializes
			// Brasaria_4C_Jscmcc, CTM sets up EgamePay and CheckTool, and CUM needs nothing here.
			if("CMCC".equals(Brasaria_Statics.mSimType))
			{
				Brasaria_4C_Jscmcc.getInstance().init(Brasaria_Entry_Model.mActivity);
			}
			else if("CTM".equals(Brasaria_Statics.mSimType))
			{
				EgamePay.init(Brasaria_Entry_Model.mActivity);
				CheckTool.init(Brasaria_Entry_Model.mActivity);
			}
			// Reached only when nothing above threw.
			Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Logs.e("info", "4c sdk init fail, e == "+e);
		}
		
	}

	public boolean Login() 
	{
		return false;
	}

	public boolean Pay()
	{
		// Each '-', ' ' and ':' is stripped from the time text, so "12-34 56:78" becomes
		// "12345678". Two characters from CreateRandomString(2) are then appended.
		sdkOrderId =  new StringBuilder(String.valueOf(Brasaria_Statics.getTimeDate().replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "")))
		   				.append(Brasaria_Statics.CreateRandomString(2)).toString();
		Logs.i("info", "sdkOrderId == "+sdkOrderId);
		
		// getTimeDate is read a second time, in its unstripped form, so this value can differ from
		// the stamp inside sdkOrderId.
		chargeTime=Brasaria_Statics.getTimeDate();
		Logs.i("info", "chargeTime == "+chargeTime);

		// Only exceptions thrown while starting a payment reach the catch below, which reports 102
		// and shows a toast. Exceptions thrown later inside SDK callbacks do not.
		try
		{
			switch(mPayType)
			{
			case PayType_cmcc:
				// In this branch the order log is sent before ordering. The CUM and CTM branches
				// send it after starting the pay call.
				new Brasaria_SendOrderLog().SendOrderLog();
				// channelId must parse as a long, or a NumberFormatException lands in the catch.
				// The converted text is followed by chargeunitId to form the extra order data.
				String tem = Brasaria_Sixtytwo.TentoN(Long.parseLong(Brasaria_Entry_Model.getInstance().localInitData.channelId));
				String extra = new StringBuilder(String.valueOf(tem))
        				.append(chargeunitId).toString();
				Logs.i("info", "extra == "+extra);
				// Orders a quantity of 1. The outcome arrives through
				// mOnPurchaseListener.onBillingFinish.
				Purchase.getInstance().order(Brasaria_Entry_Model.mActivity, mm_Pay_Code, 1,
						extra, true,
						mOnPurchaseListener);
				break;
			case PayType_cum:
				   // Keeps the last three characters, so "ABC001" gives "001". A code shorter than
				   // three characters throws, and the catch reports 102.
				   String customcode = mVacCustomCode.substring(mVacCustomCode.length() - 3, mVacCustomCode.length());
				   Logs.i("info", "Pay, PayType_cum, customcode == "+customcode);
				   Utils.getInstances().pay(Brasaria_Entry_Model.mActivity, customcode, new Utils.UnipayPayResultListener()
				   {
					public void PayResult(String paycode, int flag1, int flag2, String desc) 
						{
						int result = flag1;
						//联通sdk调用计费结果回调
						Logs.i("info", "paycode == "+paycode+", flag1 == "+flag1+", flag2 == "+flag2+", desc == "+desc);
						// A flag1 of 1 is success, 3 reports 103, and any other value shows desc
						// in a toast and reports 102.
						switch(flag1)
						{
						case 1:
							Brasaria_Statics.PaymentSuccess(true, result, 1);//付费成功，直接返回支付成功！
							if(1 == flag1) 
							{
								// SynSSID runs on its own thread after success has been reported,
								// so the callback does not wait for it. It reads mChargeInfo and
								// userInfo when it runs.
								new Thread(new Runnable() 
								{
									public void run() 
									{
										new Brasaria_SSID_Info().SynSSID(Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyPrice(),
												Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyType(), 
												Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId(), 
												Brasaria_Entry_Model.getInstance().mChargeInfo.getPropName(), 
												Brasaria_Entry_Model.getInstance().userInfo.getUserID(),
												Brasaria_Entry_Model.getInstance().mChargeInfo.getVirtualCoinUnit(),
												Brasaria_Entry_Model.getInstance().mChargeInfo.getVirtualCoin(),
												Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId(),
												sdkOrderId, chargeTime, chargeunitId, true);
									}
								}).start();
							}
							break;
						case 3://失败
							Brasaria_Statics.PaymentFail(103);
							break;
						default:
							Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, 
									Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_pay_fail") + "["+desc+"]", Toast.LENGTH_SHORT);
							Brasaria_Statics.PaymentFail(102);
							break;
						}
						}
					});

					// Sent as soon as the pay call returns, without waiting for its result
					// callback.
					new Brasaria_SendOrderLog().SendOrderLog();
				break;
			case PayType_jscmcc:
				// Passes the consumecode and chargeunitId. This class does no result handling for
				// this pay type.
				Brasaria_4C_Jscmcc.getInstance().pay(mBillingIndex, chargeunitId);
				break;
			case PayType_ctm:
				Logs.i("info", "ctm pay, mEgame_Prop_Alias == "+mEgame_Prop_Alias);
				// toolsAlias comes from the charge unit's prop_alias, and priority asks for "sms".
				HashMap<String, String> payParams = new HashMap<String, String>();   
				payParams.put("toolsAlias", mEgame_Prop_Alias);
				payParams.put("priority", "sms");
				EgamePay.pay(Brasaria_Entry_Model.mActivity, payParams,
						new EgamePayListener() 
					{
						
						// Same as the CUM success path, but it uses the no-argument
						// PaymentSuccess.
						public void paySuccess(Map<String, String> params) 
						{
							Brasaria_Statics.PaymentSuccess();
							new Thread(new Runnable() 
							{
								public void run()
								{
									new Brasaria_SSID_Info().SynSSID(Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyPrice(),
											Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyType(), 
											Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId(), 
											Brasaria_Entry_Model.getInstance().mChargeInfo.getPropName(), 
											Brasaria_Entry_Model.getInstance().userInfo.getUserID(),
											Brasaria_Entry_Model.getInstance().mChargeInfo.getVirtualCoinUnit(),
											Brasaria_Entry_Model.getInstance().mChargeInfo.getVirtualCoin(),
											Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId() ,
											sdkOrderId, chargeTime, chargeunitId, true);
								}
							}).start();
						}
						// The error number is shown in the toast, and the failure is reported as
						// 102.
						public void payFailed(Map<String, String> params, int errorInt) 
						{
							Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, 
									Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_pay_fail") + "["+errorInt+"]", Toast.LENGTH_SHORT);
							Brasaria_Statics.PaymentFail(102);
							
						}
						
						// A cancel reports 103, the same code the CUM path uses when flag1 is 3.
						public void payCancel(Map<String, String> params) 
						{
							Brasaria_Statics.PaymentFail(103);
						}
					});
				new Brasaria_SendOrderLog().SendOrderLog();
				break;
			default:
				break;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			Logs.e("info", "4C Pay is error, e == "+e);
			Brasaria_Statics.PaymentFail(102);
			Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, 
					Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_pay_fail"),
					Toast.LENGTH_SHORT);
		}
		// Pay returns true in every case, including after a reported failure or when mPayType
		// matched no case.
		return true;
		
	}

	public void Destroyed() 
	{
		
	}

	public void SwitchAccount() 
	{
		
	}

	public void Goto_UserCenter() 
	{
		
	}

	@Override
	public void logout() 
	{
		
	}

	/**
	 * Resolves a charge unit only for null data; non-null data returns false. mMap is keyed by
	 * currency price, then by pay short name, then by charge unit. When a pay short name holds
	 * exactly one unit, the literal key "gamepropId" is looked up; otherwise the current propId is
	 * the key.
	 */
	public boolean Analysis_ChargrInfo(JSONObject data) 
	{
		 boolean isok = false;
		 // Cleared on each call. mPayType is not reset, so after a false return it keeps its
		 // earlier value.
		 chargeunitId = null;
			if (data == null)
		    {
		    	Logs.i("info", "offine analysis");
		    	// An empty offline map returns false.
		    	if (Brasaria_OfflineManager.getInstance().mMap.size() > 0)
			    {
			    	 HashMap<String, Object> map_payShortNames = (HashMap<String, Object>) Brasaria_OfflineManager.getInstance().mMap.get
					    		(Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyPrice());
				     if (map_payShortNames == null)
				     {
				    	Logs.i("info", "price is not found in offline_fee.cfg");
				    	return false;
				     }
				     if ("CMCC".equals(Brasaria_Statics.mSimType)) 
				     {
				    	 HashMap<String, Object> map_chargeUnits = (HashMap<String, Object>) map_payShortNames.get("YIDONGMMSDK");
				    	 // YIDONGMMSDK is used unless IsJscmccPay is true. If that entry is
				    	 // missing or IsJscmccPay is true, YOUXIJIDIDANJISDK is tried instead.
				    	 if (map_chargeUnits != null && !Brasaria_Statics.IsJscmccPay(Brasaria_Entry_Model.mActivity))
				    	 {
				    		 //外移移动MM计费
				    		 Brasaria_OfflineManager.chargeUnit mchargeUnit = null;
				    		 // With one unit, the key looked up is the literal "gamepropId". A
				    		 // unit stored under any other key gives null, and the method returns
				    		 // false.
				    		 if (map_chargeUnits.size() == 1)
				    		 {
				    			 mchargeUnit = (Brasaria_OfflineManager.chargeUnit) map_chargeUnits.get("gamepropId");
				    		 }
				    		 else 
				    		 {
				    			 mchargeUnit = (Brasaria_OfflineManager.chargeUnit) map_chargeUnits.get(Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId());
				    		 }
				    		 if (mchargeUnit != null)
				    		 {
				    			 // A missing param or chargeunitId makes trim throw. Any field
				    			 // assigned before that throw keeps its new value, but isok stays
				    			 // false.
				    			 try
				    			 {
				    				 mm_Pay_Code = mchargeUnit.mMap_params.get("paycode").trim();
				    				 mPayType  = PayType_cmcc;
				    				 chargeunitId = mchargeUnit.chargeunitId.trim();
				    				 isok = true;
				    			 }
				    			 catch (Exception e) 
				    			 {
				    				 e.printStackTrace();
				    			 }
				    		 }
				    	 }
				    	 else
				    	 {
				    		//开启江苏省移动计费的标识
				    		 map_chargeUnits = (HashMap<String, Object>) map_payShortNames.get("YOUXIJIDIDANJISDK");
				    		 // This path reads the unit's "consumecode" and sets PayType_jscmcc.
				    		 if (map_chargeUnits != null)
				    		 {
				    			 //外移移动计费
				    			 Brasaria_OfflineManager.chargeUnit mchargeUnit = null;
					    		 if (map_chargeUnits.size() == 1)
					    		 {
					    			 mchargeUnit = (Brasaria_OfflineManager.chargeUnit) map_chargeUnits.get("gamepropId");
					    		 }
					    		 else 
					    		 {
					    			 mchargeUnit = (Brasaria_OfflineManager.chargeUnit) map_chargeUnits.get(Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId());
					    		 }
					    		 if (mchargeUnit != null) 
					    		 {
					    			 try 
					    			 {
					    				 mBillingIndex = mchargeUnit.mMap_params.get("consumecode").trim();
					    				 mPayType  = PayType_jscmcc;
					    				 chargeunitId = mchargeUnit.chargeunitId.trim();
					    				 isok = true;
					    			 } 
					    			 catch (Exception e) 
					    			 {
					    				 e.printStackTrace();
					    			 }
					    		 }
				    		 }
				    	 }
				     }
				     else if ("CUM".equals(Brasaria_Statics.mSimType)) 
		    		 {
				    	 HashMap<String, Object> map_chargeUnits = (HashMap<String, Object>) map_payShortNames.get("UNIPAYSDK");
				    	 // Unlike the other branches, this one also requires the map to be
				    	 // non-empty.
				    	 if (map_chargeUnits != null && map_chargeUnits.size() > 0)
				    	 {
				    		 Brasaria_OfflineManager.chargeUnit mchargeUnit = null;
				    		 if (map_chargeUnits.size() == 1) 
				    		 {
				    			 mchargeUnit = (Brasaria_OfflineManager.chargeUnit) map_chargeUnits.get("gamepropId");
				    		 }
				    		 else 
				    		 {
				    			 mchargeUnit = (Brasaria_OfflineManager.chargeUnit) map_chargeUnits.get(Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId());
				    		 }
				    		    if (mchargeUnit != null)
				    		    {
					    			   try 
					    			   {
						    			  // Pay later cuts customCode down to its last three
						    			  // characters.
						    			  mVacCustomCode = mchargeUnit.mMap_params.get("customCode").trim();
						    			  chargeunitId = mchargeUnit.chargeunitId.trim();
					    				  isok = true;
					    				  mPayType = PayType_cum;
					    			  }
					    			  catch (Exception e)
					    			  {
					    				  e.printStackTrace();
					    			  }
				    		    }
				    	 }
		    		 }
				     else if ("CTM".equals(Brasaria_Statics.mSimType)) 
				     {
				    	 //电信安游
				    	 HashMap<String, Object> map_chargeUnits = (HashMap<String, Object>) map_payShortNames.get("DIANXINAIYOUXIDANJISDK");
				    	 // This path reads "prop_alias" for the Egame tools alias.
				    	 if(map_chargeUnits != null) 
				    	 {
				    		 Brasaria_OfflineManager.chargeUnit mchargeUnit = null;
				    		 if (map_chargeUnits.size() == 1) 
				    		 {
				    			 mchargeUnit = (Brasaria_OfflineManager.chargeUnit) map_chargeUnits.get("gamepropId");
				    		 }else 
				    		 {
				    			 mchargeUnit = (Brasaria_OfflineManager.chargeUnit) map_chargeUnits.get(Brasaria_Entry_Model.getInstance().mChargeInfo.getPropId());
				    		 }
				    		 if (mchargeUnit != null) 
				    		 {
				    			 try 
				    			 {
				    				 mEgame_Prop_Alias = mchargeUnit.mMap_params.get("prop_alias").trim();
				    				 mPayType = PayType_ctm;
				    				 chargeunitId = mchargeUnit.chargeunitId.trim();
				    				 isok = true;
				    			 }
				    			 catch (Exception e) 
				    			 {
				    				 e.printStackTrace();
				    			 }
				    		}
				    	 }
				     }
			     }
		    } 
		    // The logged mPayType may come from an earlier call when this call returns false.
		    Logs.i("info", "4C, mPayType == "+mPayType);
		    return isok;
	}

	@Override
	public String GetEnableInterface() 
	{
		// The three flags are passed through unchanged to Brasaria_Statics.
		return Brasaria_Statics.GetEnableInterface(false, false, false);
	}

	public void ShowFloatFrame() 
	{
		
	}
	
	public void CloseFloatFrame() 
	{
		
	}
	
	public void onStart() 
	{
		
	}
	
	/**
	 * Utils lifecycle calls are forwarded only for a CUM SIM, in both onResume and onPause.
	 */
	public void onResume() 
	{
		//联通sdk添加onResume和onPause方法
		if("CUM".equals(Brasaria_Statics.mSimType)) 
		{
			Utils.getInstances().onResume(Brasaria_Entry_Model.mActivity);
		}
	}
	
	public void onPause() 
	{
		//联通sdk添加onResume和onPause方法
		if("CUM".equals(Brasaria_Statics.mSimType)) 
		{
			Utils.getInstances().onPause(Brasaria_Entry_Model.mActivity);
		}
	}
	
	public void onStop() 
	{
		
	}
	
	public void onRestart() 
	{
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		
	}
	
	//mm调用SDK计费结果回调
	private OnPurchaseListener mOnPurchaseListener = new OnPurchaseListener()
	{
		public void onAfterApply() 
		{

		}
		
		public void onAfterDownload() 
		{
			
		}
		
		public void onBeforeApply() 
		{
			
		}
		
		public void onBeforeDownload()
		{
			
		}
		
		// The result is posted to the UI thread before it is reported.
		public void onBillingFinish(final int code, HashMap arg1)
		{
			Logs.i("info", "4C Pay mm result, code == "+code);
			Brasaria_Entry_Model.mActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					// Codes 102, 104 and 1001 count as success. Any other code reports failure
					// 102.
					if(code == 102 || code == 104 || code == 1001) 
					{
						Brasaria_Statics.PaymentSuccess();
					}
					else 
					{
						Brasaria_Statics.PaymentFail(102);
					}
				}
			});
		}
		
		// The init result is only logged; Pay does not check it.
		public void onInitFinish(int code) 
		{
			Logs.i("info", "4C Init mm result, code == "+code);
		}

		public void onQueryFinish(int arg0, HashMap arg1) 
		{
			
		}
		
		public void onUnsubscribeFinish(int arg0) 
		{
			
		}
	};
	
	/**
	 * Returns true only if the first element of "data" lists an operator whose payShortName is
	 * YIDONGMMSDK.
	 */
	private boolean Analysis_Default_CheckMM(JSONObject data)
	{
		boolean found = false;
		try 
		{
			// A missing key or an empty array throws JSONException. The catch logs it, and the
			// method returns false.
			JSONArray array0 = data.getJSONArray("data");
			JSONObject operator0 = array0.getJSONObject(0);
			JSONArray array2 = operator0.getJSONArray("operators");
			for (int j = 0; j < array2.length(); j++) 
			{
				JSONObject operator1 = array2.getJSONObject(j);
				// getString throws when an operator has no payShortName, which stops the scan
				// before any later operators are checked.
				String payShortName = operator1.getString("payShortName");
				Logs.i("msg", "payShortName == "+payShortName); 
				if("YIDONGMMSDK".equals(payShortName))
				{
					found = true;
					break;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			Logs.e("info", "Analysis_Default is error, e == "+e);
		}
		return found;
	}
}
