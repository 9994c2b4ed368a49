/*
 * Abstract bridge for payment across three operators, obtained lazily through the Driver's
 * createNativeMMUnicomDianxin. Pay codes and SMS flags come in yd, lt and dx triples. Duoku pay,
 * Duoku payback, combined Yd/Unicom/Dianxin pay and Tianyi pay have empty default bodies, so only
 * overriding subclasses act on them. The remaining methods are abstract.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

/**
 * MM Unicom dianxin
 * 
 */
public abstract class MMUnicomDianxin {

	private static MMUnicomDianxin ins;

	public static MMUnicomDianxin getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeMMUnicomDianxin();
		}
		return ins;
	}

	/**
	 * init sdk
	 */
	public abstract void nativeInitSdk();

	/**
	 * Each pay code pairs with the SMS flag in the same position: ydPayCode with smsYD, ltPayCode
	 * with smsUni and dxPayCode with smsDX.
	 */
	public abstract void nativePay(String ydPayCode, String ltPayCode,
			String dxPayCode, int resultVarId, boolean smsYD,
			boolean smsUni, boolean smsDX);

	/**
	 * Unlike nativePay, the lt and dx pay codes and their SMS flags come after the Duoku-specific
	 * arguments, so positional callers must not reuse nativePay's order.
	 */
	public void nativeDuokuPay(String ydPayCode, String propsId, String number,
			String dingdan, int dkResultVarId, boolean isSmsYd, boolean isDuoke,
			boolean isDuokuContinue,String ltPayCode, String dxPayCode, boolean isSmsUni, boolean isSmsDX) {
	}
	/**
	 * Empty by default; only a subclass that overrides it reacts to dkResultVarId.
	 */
	public void nativeDuokuPayBack(int dkResultVarId) {
	}

	public abstract void nativeExitGame(int resultVarId);

	public abstract void nativeShowDuokuTipWindows(int resultVarId);

	/**
	 * 上传多酷统计数据
	 */
	public abstract void nativeDuokuUploadScore(int gameLevel, int score, int rescueNum, int displayMineNum, int iceFreezeNum, int passHeroNum, int mobilityNum, int upScore, int dan, int guo,
			int missionName, int rank, int dkResultVarId);

	/**
	 * 显示多酷排行
	 */
	public abstract void nativeDuokuShowRank();

	/**
	 * 获取赛事信息
	 */
	public abstract void nativeDuokuContent(int mTitle, int mRule, int mStartDateTitle, int mTime, int mMoney, int mPrizes);

	/**
	 * 获取赛事状态
	 */
	public abstract void nativeDuokuStatus(int ismActivity, int mIsStart, int mIsPay, int mIsPayEnable, int mRemainingPlies);
	
	/**
	 * 点游支付
	 */
	public void nativeYdUnicomDianxinPay(String ydPayCode,boolean isMm,boolean isOrder,String payCode,String price,String payName,String payCodeUnicom,String payCodeDianXin,int resultVarId,boolean isYd,boolean isUnicom,boolean isDianxin){
		
	}
	
	/**
	 * 天翼MM支付
	 */
	public void nativePayTianyi(String ydPayCode, String ltPayCode,String dxPayCode, int resultVarId,boolean isMm, boolean isUnicom, boolean isDianxin,String chargeName,int priceType,String price){
		
	}
}
