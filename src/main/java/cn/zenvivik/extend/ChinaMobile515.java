/*
 * Facade over a ChinaMobile515 implementation that the global Driver creates lazily. Exit, more
 * games, billing, game-active and music-open have static wrappers that forward arguments
 * unchanged. The community SDK, score commit and ring download and buy hooks have no wrapper and
 * are reached through getIns.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class ChinaMobile515 {

	private static ChinaMobile515 ins;

	static public ChinaMobile515 getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeChinaMobile515();
		}
		return ins;
	}

	public static void exitGame(int resultVarId) {
		getIns().nativeExitGame(resultVarId);
	}

	public abstract void nativeExitGame(int resultVarId);

	public static void viewMoreGames() {
		getIns().nativeViewMoreGames();
	}

	public abstract void nativeViewMoreGames();

	/**
	 * All five arguments pass through in order, with the SMS flag last.
	 */
	public static void runBillingView(boolean useSms, boolean showDialog,
			String payCode, int resultVarId, boolean isSmsYD) {
		getIns().nativeRunBillingView(useSms, showDialog, payCode, resultVarId,
				isSmsYD);
	}

	public abstract void nativeRunBillingView(boolean useSms,
			boolean showDialog, String payCode, int resultVarId, boolean isSmsYD);

	/**
	 * The second argument is a package-name String, whereas ChinaMobile's version takes an int pay
	 * type.
	 */
	public static void isGameActive(int varidResult, String packname) {
		getIns().nativeIsGameAcitve(varidResult, packname);
	}

	public abstract void nativeIsGameAcitve(int varidResult, String packname);

	public static void isMusicOpen(int varidResult) {
		getIns().nativeIsMusicOpen(varidResult);
	}

	public abstract void nativeIsMusicOpen(int varidResult);

	public abstract void nativeInitializeCommunitySDK(String appName,
			String key, String secret, String orderId, String appChannelId);

	public abstract void nativeLaunchGameCommunity();

	public abstract void nativeLaunchGameRecommend();

	public abstract void nativeCommitScore(String paramString, long paramLong,
			byte paramByte);

	/**
	 * Both ring hooks take the result id as a short rather than an int.
	 */
	public abstract void nativeMiGuRingDownloadEvent(String musicId,
			byte chanel_flag, String music_extra, String singerName,
			short resultVarId);

	public abstract void nativeMiGuBuyRingEvent(String musicId,
			byte chanel_flag, String music_extra, String singerName,
			short resultVarId);
}
