/*
 * Turns a Calendar instant into the Chinese lunar year, month, day and leap flag through ICU's
 * ChineseCalendar, and formats days, weekdays and festivals from fixed tables. BaZi reads the
 * year, month, day and leap fields; the static helpers need no instance. Festival looks dates up
 * as month * 100 + day.
 */
package cn.zenvivik.frame.event.feed.str;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The lunar month and day of a date, taken from android.icu.util.ChineseCalendar, with the day,
 * week and festival names that ChineseCalendar writes into the text pool.
 */
public class Lunar {
	public int year;
	public int month;
	public int day;
	public boolean leap;

	public final static String[] chineseNumber = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二" };
	private final static String[] chineseTen = { "初", "十", "廿", "三" };
	private final static String[] weekName = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	// month * 100 + day
	private final static int[] solarFestivalDate = { 101, 214, 308, 312, 401, 501, 504, 601, 701, 801, 910, 1001, 1224, 1225 };
	private final static String[] solarFestivalName = { "元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节", "儿童节", "建党节", "建军节", "教师节", "国庆节", "平安夜", "圣诞节" };
	private final static int[] lunarFestivalDate = { 101, 115, 505, 707, 815, 909, 1208 };
	private final static String[] lunarFestivalName = { "春节", "元宵节", "端午节", "七夕", "中秋节", "重阳节", "腊八节" };

	public Lunar(Calendar cal) {
		android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar();
		cc.setTimeInMillis(cal.getTimeInMillis());
		// The extended year counts from 2637 BC, so this gives the solar year the lunar year starts in.
		year = cc.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - 2637;
		// ICU's MONTH is 0-based, so adding 1 makes the first lunar month 1.
		month = cc.get(android.icu.util.ChineseCalendar.MONTH) + 1;
		day = cc.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
		leap = cc.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
	}

	/**
	 * 1 gives 初一, 10 初十, 20 二十, 21 廿一 and 30 三十.
	 */
	public static String getChinaDayString(int day) {
		if (day == 10)
			return "初十";
		if (day == 20)
			return "二十";
		if (day == 30)
			return "三十";
		// Other days take a tens prefix and a units digit: 15 gives 十 and 五, so 十五, and 7 gives
		// 初七. Multiples of 10 are handled above because day % 10 - 1 would be -1.
		return chineseTen[day / 10] + chineseNumber[day % 10 - 1];
	}

	/**
	 * The weekday of a solar date; m runs 1..12.
	 */
	public static String suan(int y, int m, int d) {
		Calendar cal = new GregorianCalendar(y, m - 1, d);
		// DAY_OF_WEEK is 1 for Sunday, which matches weekName's first entry.
		return weekName[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * The festival on this lunar date or on the given solar date, lunar first; "" when there is
	 * none.
	 */
	public String Festival(int solarMonth, int solarDay) {
		// In a leap month no lunar festival matches, even on a listed date.
		if (!leap) {
			for (int i = 0; i < lunarFestivalDate.length; i++) {
				// For example, month 8 and day 15 give 815, which matches 中秋节.
				if (lunarFestivalDate[i] == month * 100 + day)
					return lunarFestivalName[i];
			}
		}
		for (int i = 0; i < solarFestivalDate.length; i++) {
			if (solarFestivalDate[i] == solarMonth * 100 + solarDay)
				return solarFestivalName[i];
		}
		return "";
	}
}
