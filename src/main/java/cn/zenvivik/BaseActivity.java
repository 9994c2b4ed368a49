/*
 * Connects the game's logic to the Brasaria SDK through slots in the shared Database. The game
 * calls a public method with slot indices. The method stores its arguments in fields, resets the
 * result slot to 0 and posts a Message to mHandler. The handler then starts the matching SDK call,
 * whose callbacks write 1 for success or 2 for failure into that slot, so the game can poll the
 * slot. Arguments must be in their fields before the message is posted, because the handler reads
 * them later. The lifecycle overrides pass each Activity event to Brasaria_Entry after calling
 * super.
 */
package cn.zenvivik;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenvivik.frame.database.Database;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.ranklist.Brasaria_RankList_ActivityCallBack;
import brasaria.android.ranklist.Brasaria_RankList_CallBack;
import brasaria.android.ranklist.Brasaria_RankList_ScoreCallBack;
import brasaria.tools.android.logs.Logs;

public class BaseActivity extends Activity {

	/**
	 * Message codes that mHandler dispatches on. The init request uses the separate code 1000, so
	 * these five must never take that value.
	 */
	public static final int ANYCOMPAIGN = 1;
	public static final int SHOWRANK = 2;
	public static final int UPLOAD = 3;
	public static final int RANKINFO = 4;
	public static final int EXITGAME = 5;

	/**
	 * Holds the slot index of the latest pay call. The pay callbacks write to the captured
	 * parameter instead, so they never read this field.
	 */
	public int resultId = 0;//购买结果变量

	/**
	 * Starts false and is set true on the first onStart; nothing here sets it back to false.
	 */
	private boolean isInit = false;

	/**
	 * Passed to Brasaria_Init together with gameResVer in the 1000 branch of mHandler.
	 */
	private static final String gameVer = "1.0.0";
	/**
	 * gameResVer:游戏中的渠道资源版本号,要与渠道那边后台配的资源版本号一致，否则登录会报错。
	 */
	private static final String gameResVer = "0001";

	/**
	 * Only calls super. SDK initialisation waits until the game calls initOurplamSdk.
	 */
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("static-access")
	public void initOurplamSdk() {//初始化渠道sdk
		// Init is posted to mHandler rather than called directly. The handler is bound to the
		// looper of the thread that built the activity, so init runs there even when this method
		// is called from another thread.
		Message msg = new Message();
		msg.what = 1000;
		mHandler.sendMessage(msg);

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Forwarded on every start; the isInit check below does not gate this call.
		Brasaria_Entry.getInstance(this).Brasaria_onStart();
		if (!isInit) {
			isInit = true;
		}
	}
	
	//---------------渠道sdk------------------------------------
	private String chargeCash = "";
	private String propName = "";
	private String propCount = "1";
	private String propDes = "";
	//按计费点发起支付,结果写入result变量
	public void pay(String payCode, String payCodeUnicom, String payCodeDianXin, int result, boolean isMm, boolean isUnicom, boolean isDianxin){
		// Resetting the slot to 0 marks the purchase as pending before the SDK answers, so a stale
		// 1 or 2 from an earlier purchase is not read as this one's outcome.
		resultId = result;
		Database.getIns().gVarSet(result, 0);
	    
	    // Maps payCode to a price string and item name. Prices follow the yuan figure in each name
	    // times 100: for example, payCode "2" gives "600" for 6元金币. A payCode matching no branch
	    // leaves the fields as the previous call set them.
	    if("1".equals(payCode)){
	    	chargeCash="200";
	    	propName="黄金门票";
	    	propDes="黄金门票";
	    	
	    }else if("2".equals(payCode)){
	    	chargeCash="600";
	    	propName="6元金币";
	    	propDes="6元金币";
	    	
	    }else if("3".equals(payCode)){
	    	chargeCash="200";
	    	propName="2元金币";
	    	propDes="2元金币";
	    	
	    }else if("4".equals(payCode)){
	    	chargeCash="2000";
	    	propName="20元金币";
	    	propDes="20元金币";
	    	
	    }else if("5".equals(payCode)){
	    	chargeCash="1000";
	    	propName="10元金币";
	    	propDes="10元金币";
	    	
	    }else if("6".equals(payCode)){
	    	chargeCash="1500";
	    	propName="15元金币";
	    	propDes="15元金币";

	    }else if("7".equals(payCode)){
	    	chargeCash="2900";
	    	propName="荣誉至尊好礼";
	    	propDes="荣誉至尊好礼";

	    }else if("8".equals(payCode)){
	    	chargeCash="600";
	    	propName="大黄蜂超值来袭";
	    	propDes="大黄蜂超值来袭";

	    }else if("9".equals(payCode)){
	    	chargeCash="1000";
	    	propName="无敌大黄蜂来袭";
	    	propDes="无敌大黄蜂来袭";

	    }else if("10".equals(payCode)){
	    	chargeCash="2900";
	    	propName="劲爆大礼包";
	    	propDes="劲爆大礼包";

	    }else if("11".equals(payCode)){
	    	chargeCash="2000";
	    	propName="时尚大礼包";
	    	propDes="时尚大礼包";

	    }else if("12".equals(payCode)){
	    	chargeCash="1500";
	    	propName="尊享大礼包";
	    	propDes="尊享大礼包";

	    }else if("13".equals(payCode)){
	    	chargeCash="2900";
	    	propName="29元金币";
	    	propDes="29元金币";

	    }else if("14".equals(payCode)){
	    	chargeCash="1500";
	    	propName="大黄蜂无敌来袭";
	    	propDes="大黄蜂无敌来袭";

	    }else if("15".equals(payCode)){
	    	chargeCash="1500";
	    	propName="强化卡豪华大礼";
	    	propDes="强化卡豪华大礼";

	    }else if("16".equals(payCode)){
	    	chargeCash="600";
	    	propName="强化卡大礼包";
	    	propDes="强化卡大礼包";

	    }else if("17".equals(payCode)){
	    	chargeCash="200";
	    	propName="强化卡礼包";
	    	propDes="强化卡礼包";

	    }else if("18".equals(payCode)){
	    	chargeCash="200";
	    	propName="导弹不足";
	    	propDes="导弹不足";

	    }else if("19".equals(payCode)){
	    	chargeCash="200";
	    	propName="氮气不足";
	    	propDes="氮气不足";

	    }else if("20".equals(payCode)){
	    	chargeCash="200";
	    	propName="防护不足";
	    	propDes="防护不足";

	    }else if("21".equals(payCode)){
	    	chargeCash="2900";
	    	propName="荣誉至尊好礼";
	    	propDes="荣誉至尊好礼";

	    }else if("22".equals(payCode)){
	    	chargeCash="2900";
	    	propName="劲爆大礼包";
	    	propDes="劲爆大礼包";

	    }else if("23".equals(payCode)){
	    	chargeCash="2000";
	    	propName="时尚大礼包";
	    	propDes="时尚大礼包";

	    }else if("24".equals(payCode)){
	    	chargeCash="1500";
	    	propName="尊享大礼包";
	    	propDes="尊享大礼包";

	    }else if("25".equals(payCode)){
	    	chargeCash="2000";
	    	propName="尊享礼包";
	    	propDes="尊享礼包";

	    }else if("26".equals(payCode)){
	    	chargeCash="2900";
	    	propName="梦幻大礼包";
	    	propDes="梦幻大礼包";

	    }else if("27".equals(payCode)){
	    	chargeCash="3000";
	    	propName="兰博基尼";
	    	propDes="兰博基尼";

	    }else if("28".equals(payCode)){
	    	chargeCash="1500";
	    	propName="道具补给包";
	    	propDes="道具补给包";

	    }else if("29".equals(payCode)){
	    	chargeCash="500";
	    	propName="导弹补给";
	    	propDes="导弹补给";

	    }else if("30".equals(payCode)){
	    	chargeCash="500";
	    	propName="氮气补给";
	    	propDes="氮气补给";

	    }else if("31".equals(payCode)){
	    	chargeCash="500";
	    	propName="防护补给";
	    	propDes="防护补给";

	    }else if("32".equals(payCode)){
	    	chargeCash="1000";
	    	propName="一键强满";
	    	propDes="一键强满";

	    }else if("33".equals(payCode)){
	    	chargeCash="2000";
	    	propName="高级一键强满";
	    	propDes="高级一键强满";

	    }else if("34".equals(payCode)){
	    	chargeCash="3000";
	    	propName="终极一键强满";
	    	propDes="终极一键强满";

	    }else if("35".equals(payCode)){
	    	chargeCash="600";
	    	propName="强力吸金";
	    	propDes="强力吸金";

	    }else if("36".equals(payCode)){
	    	chargeCash="3000";
	    	propName="通缉骑士";
	    	propDes="通缉骑士";

	    }else if("37".equals(payCode)){
	    	chargeCash="200";
	    	propName="尊贵礼包";
	    	propDes="尊贵礼包";

	    }else if("38".equals(payCode)){
	    	chargeCash="200";
	    	propName="至尊礼包";
	    	propDes="至尊礼包";

	    }else if("39".equals(payCode)){
	    	chargeCash="2000";
	    	propName="法拉利F80";
	    	propDes="法拉利F80";

	    }else if("40".equals(payCode)){
	    	// The only entry whose description differs from its name.
	    	chargeCash="1000";
	    	propName="竞技场挑战次数";
	    	propDes="挑战次数*10";

	    }else if("41".equals(payCode)){
	    	chargeCash="600";
	    	propName="速激豪礼";
	    	propDes="速激豪礼";

	    }else if("42".equals(payCode)){
	    	chargeCash="1000";
	    	propName="限量莱肯";
	    	propDes="限量莱肯";

	    }else if("43".equals(payCode)){
	    	chargeCash="1500";
	    	propName="莱肯来袭";
	    	propDes="莱肯来袭";

	    }else if("44".equals(payCode)){
	    	chargeCash="2000";
	    	propName="咪咕游戏联合首发礼包";
	    	propDes="咪咕游戏联合首发礼包";

	    }else if("45".equals(payCode)){
	    	chargeCash="2000";
	    	propName="暑期大放送礼包";
	    	propDes="暑期大放送礼包";

	    }else if("46".equals(payCode)){
	    	chargeCash="2000";
	    	propName="开学季大礼包";
	    	propDes="开学季大礼包";

	    }else if("47".equals(payCode)){
	    	chargeCash="2000";
	    	propName="新年特惠大礼包";
	    	propDes="新年特惠大礼包";
	    	
	    }
	    // The anonymous callback captures the result parameter. Each purchase therefore reports
	    // into its own slot, even if a later pay call changes resultId before this one finishes.
	    Brasaria_Entry.getInstance(this).Brasaria_Pay_Console(payCode, chargeCash, "1", propName, propCount, propDes, "3DZJCS2", new Brasaria_PaymentCallBack(){
    	
			// Writes nothing, so the slot stays 0 until a fail or success callback arrives.
			@Override
			public void Brasaria_OrderSuccess(int code, String ssid, String pbid) {
				
			}

			@Override
			public void Brasaria_PaymentFail(int code, String ssid, String pbid) {
				// 2 means failed, matching the convention used by the upload and notice callbacks.
				Database.getIns().gVarSet(result, 2);
				Toast.makeText(BaseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				
			}

			@Override
			public void Brasaria_PaymentSuccess(int code, String ssid, String pbid) {
				// 1 means bought. The game grants the item by reading this slot.
				Database.getIns().gVarSet(result, 1);
				Toast.makeText(BaseActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
			}
	    	
	    });
	}
	
	
	/**
	 * Filled by brasariaAnyCompaign and read later by the ANYCOMPAIGN branch. A second call made
	 * before the handler runs replaces all three values.
	 */
	private int anyCompaignResult;
	private int infoId;
	private int infoText;
	//获取活动信息
	public void brasariaAnyCompaign(int result, int id, int text){
		anyCompaignResult = result;
		infoId = id;
		infoText = text;
		Message msg = new Message();
		msg.what = ANYCOMPAIGN;
		// The slot is cleared before posting, so it already reads pending when the handler starts.
		Database.getIns().gVarSet(anyCompaignResult, 0);
		mHandler.sendMessage(msg);
		
	}
	
	/**
	 * Returns no status: the handler only opens the rank list, and no slot is written.
	 */
	public void brasariaShowRank(){
		Message msg = new Message();
		msg.what = SHOWRANK;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Read by the UPLOAD branch once the message is handled, so each must be set before the
	 * message is posted.
	 */
	private int uploadResult;
	private int uploadScore;
	private int uploadType;
	//游戏积分上传
	public void brasariaUploadScore(int score, int type, int result){
		uploadResult = result;
		uploadScore = score;
		uploadType = type;
		Database.getIns().gVarSet(uploadResult, 0);
		Message msg = new Message();
		msg.what = UPLOAD;
		mHandler.sendMessage(msg);
	}
	
	private int infoResult;
	//获取公告信息
	public void oupalmRankInfo(int id, int text, int result){
		infoResult = result;
		Database.getIns().gVarSet(infoResult, 0);
		Message msg = new Message();
		msg.what = RANKINFO;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * result is not stored. Finishing the activity happens in the Brasaria_ExitGame listener
	 * registered during init, if the SDK invokes it.
	 */
	public void brasariaExitGame(int result){
		Message msg = new Message();
		msg.what = EXITGAME;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Created when the activity is constructed, so every branch runs on that thread and sees the
	 * fields as last written by the public methods.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Posted by initOurplamSdk. It registers the listener whose only active callback
			// finishes the activity on exit.
			case 1000:
				Brasaria_Entry.getInstance(BaseActivity.this).Brasaria_Init("2",gameVer,gameResVer, new Brasaria_CallBackListener() {
					
					@Override
					public void Brasaria_SwitchingAccount(boolean success, String tokenId, String userInfo) {
						
					}
					
					@Override
					public void Brasaria_LoginSuccess(String tokenId, String data) {
						
					}
					
					@Override
					public void Brasaria_LoginFail(int code) {
						
					}
					
					@Override
					public void Brasaria_LogoutSuccess() {
					}
					
					@Override
					public void Brasaria_LogoutFail(int comeCnt) {
					}
					
					@Override
					public void Brasaria_InitSuccess() {
						
					}
					
					@Override
					public void Brasaria_InitFail(int code) {
						
					}

					@Override
					public void Brasaria_ExitGame() {
						// The one listener callback with an effect here, ending this activity.
						finish();
					}
				});
				break;
			// Reports the campaign result through anyCompaignResult: 2 when there is none, 1 when
			// one arrives.
			case ANYCOMPAIGN:
				Brasaria_Entry.getInstance(BaseActivity.this).Brasaria_RankListAnyCompaign(new Brasaria_RankList_CallBack() {
					
					@Override
					public void Brasaria_Withoutcampaign(int code) {
						Database.getIns().gVarSet(anyCompaignResult, 2);
					}
					
					@Override
					public void Brasaria_WithCampaign(final JSONObject str) {
						try {
							// The slot is set to 1 before parsing. If getString or parseInt
							// throws, the slot stays 1 but infoId and textPool are left unchanged.
							Database.getIns().gVarSet(anyCompaignResult, 1);
							final String ssid = str.getString("actId");
							final String pbid  = str.getString("actName");
							// actId must be numeric text: for example, "12" stores 12 in slot
							// infoId.
							final int aid = Integer.parseInt(ssid);
							int pbid2 = (int)Database.getIns().gVar(infoId);
							Database.getIns().gVarSet(infoId, aid);
							// actName is written into textPool at index infoText, so infoText must
							// be a valid index for that array.
							Database.getIns().textPool[infoText] = pbid;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case SHOWRANK:
				Brasaria_Entry.getInstance(BaseActivity.this).Brasaria_OpenRankList();
				break;
			case UPLOAD:
				// Sends uploadScore and uploadType as saved by brasariaUploadScore. The callbacks
				// set uploadResult to 1 or 2 and show a toast.
				Brasaria_Entry.getInstance(BaseActivity.this).Brasaria_RandListScore(uploadScore, uploadType, new Brasaria_RankList_ScoreCallBack() {
					
					@Override
					public void Brasaria_ScoreSuccess() {
						Database.getIns().gVarSet(uploadResult, 1);
						Toast.makeText(BaseActivity.this, "积分上传成功", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void Brasaria_ScoreFail(int code) {
						Database.getIns().gVarSet(uploadResult, 2);
						Toast.makeText(BaseActivity.this, "积分上传失败", Toast.LENGTH_SHORT).show();
					}
				});
				break;
			case RANKINFO:
				// On success the returned JSON is ignored; only the slot changes to 1.
				Brasaria_Entry.getInstance(BaseActivity.this).Brasaria_OpenRankListActivity(new Brasaria_RankList_ActivityCallBack() {
					
					@Override
					public void Brasaria_ActivitySuccess(JSONObject str) {
						Database.getIns().gVarSet(infoResult, 1);
					}
					
					@Override
					public void Brasaria_ActivityFail(int code) {
						Database.getIns().gVarSet(infoResult, 2);
						Toast.makeText(BaseActivity.this, "获取公告内容失败", Toast.LENGTH_SHORT).show();
					}
				});
				break;
			case EXITGAME:
				// Passes true to the SDK's exit call. The finish step lives in the init listener.
				Brasaria_Entry.getInstance(BaseActivity.this).Brasaria_ExitGame(true);
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Each lifecycle override below calls super first and then the SDK hook of the same name.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Brasaria_Entry.getInstance(this).Brasaria_onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Brasaria_Entry.getInstance(this).Brasaria_onStop();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Brasaria_Entry.getInstance(this).Brasaria_onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Brasaria_Entry.getInstance(this).Brasaria_onConfigurationChanged(newConfig);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Logged under the tag "info", like onResume and onDestroy.
		Logs.i("info", "onPause");
		Brasaria_Entry.getInstance(this).Brasaria_onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		Logs.i("info", "onResume");
		Brasaria_Entry.getInstance(this).Brasaria_onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logs.i("info", "onDestroy");
		Brasaria_Entry.getInstance(this).Brasaria_onDestroy();
	}
	/**
	 * 判断游戏音乐是否开启
	 */
	public void isMusicOpen(int varid){
		// opid is fetched, but the music flag comes only from Brasaria_EnableMusic.
		String opid = Brasaria_Entry.getInstance(this).getOpId();
		"10004366".equals(opid);
		// Writes the SDK's music setting into gSwitch[varid], which the game reads. varid must be
		// inside that array.
		Database.getIns().gSwitch[varid] = Brasaria_Entry.getInstance(this).Brasaria_EnableMusic();
		System.out.println("Sound:"+Database.getIns().gSwitch[varid]);
	}
	
	public void viewMoreGames(){
		Brasaria_Entry.getInstance(this).Brasaria_GoCenter();
	}
	
	public void isShowMoreGame(int varid){
		// The SDK returns JSON text, and its UserCenter key decides the switch.
		String enable = Brasaria_Entry.getInstance(BaseActivity.this).Brasaria_GetEnableInterface();
		System.out.println("enable == " + enable);
		try {
			JSONObject json = new JSONObject(enable);
			String isEnableMore = json.getString("UserCenter");
			// Only "Enabled" sets the switch. Any other value leaves gSwitch[varid] unchanged, so
			// a true from an earlier call stays.
			if("Enabled".equals(isEnableMore)){
				Database.getIns().gSwitch[varid] = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	//读取清单中的meta-data配置
	private String getApplicationMetaData(String value){
		// Returned if the lookup throws, for example when the manifest has no meta-data and
		// metaData is null. A missing key in an existing bundle returns null rather than this
		// default.
		String channelInfo = "unknow";
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(  
                    getPackageName(), PackageManager.GET_META_DATA);  
			channelInfo = appInfo.metaData.getString(value);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelInfo;
	}
	
	private int getApplicationMetaDataInt(String value){
		// Returned only when the lookup throws. A missing key in an existing bundle makes
		// Bundle.getInt return 0 instead.
		int channelInfo = 504;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(  
                    getPackageName(), PackageManager.GET_META_DATA);  
			channelInfo = appInfo.metaData.getInt(value);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelInfo;
	}
	
}
