/*
 * Android binding of BrasaRia that hands native requests to the shared GameAppBase.ins, passing
 * score and result variable ids through unchanged.
 */
package cn.zenvivik.extend;

import cn.zenvivik.GameAppBase;

public class AndroidBrasaRia extends BrasaRia {

	@Override
	public void nativeCharge(String pbid, String pbname, String gssid,
			String gud, int result) {
		// None of the charge arguments reach GameAppBase; this only triggers its SDK
		// initialisation.
		GameAppBase.ins.initOurplamSdk();
	}

	@Override
	public void nativeAnyCompaign(int varIsLoginPalm, int varUserN,
			int varAccountN) {
		GameAppBase.ins
				.brasariaAnyCompaign(varIsLoginPalm, varUserN, varAccountN);
	}

	@Override
	public void nativeOpenRankList() {
		GameAppBase.ins.brasariaShowRank();
	}

	@Override
	public void nativeUpLoadScore(int score, int type, int uploadResultVarId) {
		GameAppBase.ins.brasariaUploadScore(score, type, uploadResultVarId);

	}

	@Override
	public void nativeRankInfo(int score, int owGetRankInfo, int getRankResult) {
		// Rank info is routed to oupalmRankInfo rather than a brasaria-named method.
		GameAppBase.ins.oupalmRankInfo(score, owGetRankInfo, getRankResult);
	}

	@Override
	public void qihu360Login(int result) {
		// Only defers to BrasaRia, whose qihu360Login body is empty.
		super.qihu360Login(result);
	}

	/**
	 * The result id is passed unchanged to brasariaExitGame.
	 */
	@Override
	public void qihu360Exit(int result) {
		GameAppBase.ins.brasariaExitGame(result);
	}

}
