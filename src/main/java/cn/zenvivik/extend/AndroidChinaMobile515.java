/*
 * Android binding of ChinaMobile515 that keeps the GameAppBase given at construction. It forwards
 * only three requests: viewing more games, the music-open query and the game-active query. Every
 * other native hook has an empty body.
 */
package cn.zenvivik.extend;

import cn.zenvivik.GameAppBase;

public class AndroidChinaMobile515 extends ChinaMobile515 {
	GameAppBase ins;

	/**
	 * ins must be non-null before any of the three forwarding methods runs.
	 */
	public AndroidChinaMobile515(GameAppBase ins) {
		this.ins = ins;
	}

	@Override
	public void nativeExitGame(int resultId) {
	}

	@Override
	public void nativeViewMoreGames() {
		ins.viewMoreGames();
	}

	public void nativeRunBillingView(boolean useSms, boolean showDialog,
			String payCode, int resultVarId,boolean isSms) {
	}

	@Override
	public void nativeIsMusicOpen(int varid) {
		ins.isMusicOpen(varid);
	}

	@Override
	public void nativeIsGameAcitve(int varid, String packname) {
		// The package name is dropped, so only varid reaches isShowMoreGame.
		ins.isShowMoreGame(varid);
	}

	@Override
	public void nativeInitializeCommunitySDK(String appName, String key,
			String secret, String orderId, String appChannelId) {
	}

	@Override
	public void nativeLaunchGameCommunity() {

	}

	@Override
	public void nativeLaunchGameRecommend() {

	}

	@Override
	public void nativeCommitScore(String paramString, long paramLong,
			byte paramByte) {

	}

	@Override
	public void nativeMiGuRingDownloadEvent(String musicId, byte chanel_flag,
			String music_extra, String singerName, short resultVarId) {

	}

	@Override
	public void nativeMiGuBuyRingEvent(String musicId, byte chanel_flag,
			String music_extra, String singerName, short resultVarId) {

	}
}
