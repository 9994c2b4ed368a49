/*
 * Abstract bridge for charging, campaigns, leaderboards and qihu360 login and exit, with getIns
 * lazily obtaining the implementation from the global Driver. The qihu360 methods have empty
 * default bodies, so they act only where a subclass overrides them. Every native method must be
 * implemented.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class BrasaRia {

	private static BrasaRia ins;

	public static BrasaRia getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeBrasaRia();
		}
		return ins;
	}

	public void qihu360Login(int resultVarId){}
	
	public void qihu360Exit(int resultVarId){}
	
	public void qihu360UpdateSorce(int score, int sortId,int resultVar){}
	
	public void qihu360ShowRank(){}
	
	public void qihu360InviteFriend(){}

	/**
	 * charge
	 */
	public abstract void nativeCharge(String paramString1, String paramString2,
			String paramString3, String paramString4, int paramByte);

	/**
	 * anyCompaign
	 */
	public abstract void nativeAnyCompaign(int varIsLoginPalm, int varUserN,
			int varAccountN);

	/***
	 * 显示排行版
	 */
	public abstract void nativeOpenRankList();

	/***
	 * 提交分数
	 */
	public abstract void nativeUpLoadScore(int score, int rankBordName,
			int upLoadResult);

	/***
	 * 获取排行信息
	 */
	public abstract void nativeRankInfo(int score, int mainTextId,
			int getRankResult);
}
