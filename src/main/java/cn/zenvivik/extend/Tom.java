/*
 * Static facade over a Tom implementation created lazily. Most wrappers forward their calls
 * unchanged. isStartGame and getGreet instead store the native result in shared Database pools:
 * the boolean goes into gSwitch at varid and the string into textPool at textid.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;
import cn.zenvivik.frame.database.Database;

public abstract class Tom {

	private static Tom ins;

	public static Tom getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeTom();
		}
		return ins;
	}

	
	public static void initTomInfo(){
		getIns().nativeInitTomInfo();
	}
	
	public static void isStartGame(int varid){
		// The native call runs before the index is checked, so an out-of-range varid throws
		// ArrayIndexOutOfBoundsException after nativeIsStartGame has already executed.
		Database.getIns().gSwitch[varid] = getIns().nativeIsStartGame();
	}
	
	public static void getGreet(int textid){
		// Like isStartGame, this overwrites whatever textPool held at textid, and a bad textid
		// throws only after the native call.
		Database.getIns().textPool[textid] = getIns().nativeGetGreet();
	}
	
	public static void startPKGame(int isNewDownloadPkm){
		getIns().nativeStartPKGame(isNewDownloadPkm);
	}
	
	public static void startSingleGame(){
		getIns().nativeStartSingleGame();
	}
	
	public static void submitScore(int score){
		// Forwards to the native method spelled nativveSubmitScore, so implementations must use
		// that exact name.
		getIns().nativveSubmitScore(score);
	}
	
	public static void exitGame(){
		getIns().nativeExitGame();
	}
	
	public abstract void nativeInitTomInfo();
	
	public abstract boolean  nativeIsStartGame();

	public abstract String  nativeGetGreet();
	
	public abstract void nativeStartPKGame(int isNewDownloadPkm);
	
	public abstract void nativeStartSingleGame();
	
	public abstract void nativveSubmitScore(int score);

	public abstract void nativeExitGame();
}
