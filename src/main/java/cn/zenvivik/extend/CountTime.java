/*
 * Time-bookkeeping bridge whose getIns creates the implementation through the global Driver once,
 * after which callers invoke its abstract methods directly. Apart from the two strings in
 * nativeCountTime, every parameter is an int id passed straight through.
 */
package cn.zenvivik.extend;

import cn.zenvivik.Driver;

public abstract class CountTime {

	private static CountTime ins;

	public static CountTime getIns() {
		if (ins == null) {
			ins = Driver.getGloble().createNativeCountTime();
		}
		return ins;
	}

	/**
	 * This is the only method that takes String inputs; the four ints that follow it are passed as
	 * given.
	 */
	public abstract void nativeCountTime(String continueConnTime, String playTime, int varOnlineD, int varDayH, int varDayM, int varDayS);

	public abstract void nativeTimeToVar(int varNowY, int varNowM, int varNowD, int varNowH, int varNowMi);

	public abstract void nativeVarToTimeDayTime(int varURN, int mArgs2, int mArgs3, int mArgs4, int mValResult);

	public abstract void nativeVarToWeekTime(int varURN, int mArgs2, int mArgs3, int mArgs4, int mArgs5, int mValResult);

	public abstract void nativeVarToMonthTime(int varURN, int mArgs2, int mArgs3, int mArgs4, int mArgs5, int mValResult);

	public abstract void nativeVarToSpecialDay(int varURN, int mArgs2, int mArgs3, int mArgs4, int mArgs5, int mArgs6, int mArgs7, int mValResult);
}
