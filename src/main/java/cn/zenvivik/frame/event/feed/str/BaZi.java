/*
 * Takes a date's lunar year, month and day from Lunar and works out its year and day positions in
 * the 60-day cycle. getGanZhi derives every pillar, element, zodiac animal and star sign from
 * those two positions, the lunar month and a two-hour slot. The text methods index the character
 * tables with these numbers.
 */
package cn.zenvivik.frame.event.feed.str;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The lunar date of a Calendar and its eight characters. Stems are 0..9 (甲 is 0), branches
 * 0..11 (子 is 0) and five elements 0..4 in the order 木火土金水. The year changes at the lunar new
 * year and the month pillar follows the lunar month number.
 */
public class BaZi {
	public int year;
	public int month;
	public int day;
	private boolean leap;
	/**
	 * Positions in the 60-day cycle, 0 is 甲子.
	 */
	private int yearCyc;
	private int dayCyc;

	final static String[] Gan = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	final static String[] Zhi = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	final static String[] Animals = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };
	final static int[] ZhiWX = { 4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4 };
	/**
	 * The day each month's second star sign starts; sign 0 is 摩羯, 1 水瓶 ... 11 射手.
	 */
	final static int[] XingZuoDay = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	public BaZi(Calendar cal) {
		Lunar lunar = new Lunar(cal);
		year = lunar.year;
		month = lunar.month;
		day = lunar.day;
		leap = lunar.leap;
		// Year 4 is 甲子; for example, 2024 gives 2020 % 60 = 40, stem 0 (甲) and branch 4 (辰). The
		// added 60 keeps years before 4 inside 0..59.
		yearCyc = ((year - 4) % 60 + 60) % 60;
		// A GMT midnight makes the milliseconds an exact multiple of a day, so the division counts
		// whole days without the device time zone shifting them.
		Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		utc.clear();
		utc.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		// 1970-01-01 was a 辛巳 day, 17 in the cycle.
		long days = utc.getTimeInMillis() / 86400000L;
		dayCyc = (int) (((days + 17) % 60 + 60) % 60);
	}

	/**
	 * Layout: 0-7 are gan/zhi pairs for year, month, day and hour; 8-15 their five elements; 16
	 * ShengXiao (the year branch); 17 XingZuo from the solar month and day.
	 */
	public int[] getGanZhi(int solarMonth, int solarDay, int slot) {
		int yearGan = yearCyc % 10;
		int dayGan = dayCyc % 10;
		int[] ret = new int[18];
		ret[0] = yearGan;
		ret[1] = yearCyc % 12;
		// The month stem follows the year stem: a 甲 year's first month gives (0 + 1 + 1) % 10 = 2
		// (丙), and its branch is (1 + 1) % 12 = 2 (寅).
		ret[2] = (yearGan % 5 * 2 + 1 + month) % 10;
		ret[3] = (month + 1) % 12;
		ret[4] = dayGan;
		ret[5] = dayCyc % 12;
		// slot is the hour branch, 0..11; a 甲 day with slot 0 gives stem 0, so the hour is 甲子.
		ret[6] = (dayGan % 5 * 2 + slot) % 10;
		ret[7] = slot;
		for (int i = 0; i < 4; i++) {
			// Stems pair into elements, 0 and 1 for 木 up to 8 and 9 for 水; branches go through
			// ZhiWX.
			ret[8 + i * 2] = ret[i * 2] / 2;
			ret[9 + i * 2] = ZhiWX[ret[i * 2 + 1]];
		}
		ret[16] = ret[1];
		// Before the change day, the month's first sign applies: 10 January gives 0, 25 January
		// gives 1, and 25 December gives 12 % 12 = 0.
		ret[17] = (solarDay < XingZuoDay[solarMonth - 1] ? solarMonth - 1 : solarMonth) % 12;
		return ret;
	}

	/**
	 * The four pillars as text, e.g. "甲辰 丙寅 戊午 甲子".
	 */
	public String getYearGanZhi(int slot) {
		// The solar date only affects entry 17, which this text does not use.
		int[] gz = getGanZhi(1, 1, slot);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i += 2) {
			if (i > 0)
				sb.append(' ');
			sb.append(Gan[gz[i]]).append(Zhi[gz[i + 1]]);
		}
		return sb.toString();
	}

	public String animalsYear() {
		return Animals[yearCyc % 12];
	}

	public String toString() {
		return year + "年" + (leap ? "闰" : "") + Lunar.chineseNumber[month - 1] + "月" + Lunar.getChinaDayString(day);
	}
}
