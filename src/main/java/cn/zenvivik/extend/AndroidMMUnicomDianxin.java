/*
 * Android binding of MMUnicomDianxin that keeps the BaseActivity given at construction and
 * forwards only nativePay to it. SDK init, Duoku calls, tip windows, rank display and exit have
 * empty bodies, so nothing here acts on their result variable ids.
 */
package cn.zenvivik.extend;

import cn.zenvivik.BaseActivity;

public class AndroidMMUnicomDianxin extends MMUnicomDianxin {

	BaseActivity ba;

	public AndroidMMUnicomDianxin(BaseActivity ba) {
		this.ba = ba;
	}

	@Override
	public void nativeInitSdk() {
	}

	/**
	 * The three pay codes and three SMS flags go to BaseActivity.pay in the same order, so any
	 * change to their order must match that method.
	 */
	public void nativePay(String ydPayCode, String ltPayCode,
			String dxPayCode, int resultVarId, boolean isSmsYd, boolean isSmsLt,
			boolean isSmsDx) {
		ba.pay(ydPayCode,ltPayCode,dxPayCode,resultVarId,isSmsYd, isSmsLt,isSmsDx);
	}

	@Override
	public void nativeDuokuPay(String ydPayCode, String propsId, String number,
			String dingdan, int dkResultVarId, boolean isSmsYd, boolean isDuoke,
			boolean isDuokuContinue, String ltPayCode, String dxPayCode,boolean isSmsLt, boolean isSmsDx) {
	}

	@Override
	public void nativeExitGame(int resultVarId) {
	}

	@Override
	public void nativeShowDuokuTipWindows(int resultVarId) {
	}

	public void nativeDuokuUploadScore(int gameLevel, int score, int rescueNum,
			int displayMineNum, int iceFreezeNum, int passHeroNum,
			int mobilityNum, int upScore, int dan, int guo, int missionName,
			int rank, int resultVarId) {
	}

	@Override
	public void nativeDuokuShowRank() {
	}

	public void nativeDuokuContent(int mTitle, int mRule, int mStartDateTitle,
			int mTime, int mMoney, int mPrizes) {
	}

	public void nativeDuokuStatus(int ismActivity, int mIsStart, int mIsPay,
			int mIsPayEnable, int mRemainingPlies) {
	}
	
	

}
