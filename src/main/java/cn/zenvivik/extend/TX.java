package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class TX {
	/**
	 * The four page ids run 0 to 3.
	 */
	public static final int START_WEB_PAGE_ID_GAME_CENTER_HOME = 0;
	public static final int START_WEB_PAGE_ID_GAME_INTRODUCTION = 1;
	public static final int START_WEB_PAGE_ID_GAME_SCORE_RANK = 2;
	public static final int START_WEB_PAGE_ID_GAME_ACHIEVEMENT_RANK = 3;

	private static TX ins;

	/**
	 * Private, so callers go through the static wrappers. Created once on first use, with no
	 * locking.
	 */
	private static TX getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeTX();
		}
		return ins;
	}

	/**
	 * initSDK 
	 */
	public static void initSDK(int cpId, int gameId, String key) {
		getIns().nativeInitSDK(cpId, gameId, key);
	}
	
	/**
	 * init SDK
	 *  @param cpId 	 设置商务合作区分平台ID
	 *  @param gameId  游戏在开放平台侧的游戏ID
	 *  @param key 密钥
	 */
	public abstract void nativeInitSDK(int cpId, int gameId, String key);

	/**
	 * 打开页面
	 * @param var 页面ID (START_WEB_PAGE_ID_*)
	 */
	public static boolean openGameCenter(int var) {
		// Returns the implementation's answer as is. var is not checked against the page ids 0 to
		// 3.
		return getIns().nativeOpenGameCenter(var);
	}

	/**
	 * getFeedHint
	 */
	public static boolean getFeedHint(int hintId, int requestId) {
		return getIns().nativeGetFeedHint(hintId, requestId);
	}

	/**
	 * send SMS call back
	 * @param id varId
	 */
	public static boolean sendSMSCB(int id) {
		return getIns().nativeSendSMSCB(id);
	}

	/**
	 * upadate score
	 * @param varScoreId varScoreId
	 * @param score 分数
	 */
	public static void updateScore(int varScoreId, int score) {
		getIns().nativeUpdateScore(varScoreId, score);
	}
	
	/**
	 * updateArchievement 
	 *  @param achievementid varachievementid
	 */
	public static void updateAchievement(int achievementid) {
		getIns().nativeUpdateAchievement(achievementid);
	}
	
	/**
	 * Every boolean native call here passes its result straight back to the static wrapper.
	 */
	public abstract boolean nativeOpenGameCenter(int var);
	
	public abstract boolean nativeSendSMSCB(int id);
	
 	public abstract boolean nativeGetFeedHint( int hintId, int requestId);
	 
 	public abstract void nativeUpdateScore(int varScoreId, int score);
	 
 	public abstract void nativeUpdateAchievement(int achievementid);

}
