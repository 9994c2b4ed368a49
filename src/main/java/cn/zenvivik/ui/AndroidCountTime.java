/*
 * Android time helpers that read and write the shared Database variables and time slots. One
 * family computes hour, minute and second differences between two formatted timestamps. Another
 * splits a stored millisecond time into hours, minutes, seconds and milliseconds. The rest build a
 * target time for a day, week, month or specific date: each formats a "yyyy-MM-dd HH:mm:ss"
 * string, parses it in the default time zone and stores the result in the slot timeId.
 * SimpleDateFormat parses leniently by default, so out-of-range fields roll over instead of
 * failing.
 */
package cn.zenvivik.ui;

import android.annotation.SuppressLint;

import cn.zenvivik.extend.CountTime;
import cn.zenvivik.frame.database.Database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AndroidCountTime extends CountTime{
	@SuppressLint("SimpleDateFormat") @Override
	public void nativeCountTime(String endTime, String startTime, int showHour, int showMinute, int showSecond,int type) {
		// Type 1 replaces the caller's start with the device clock and type 2 with Database
		// netTime. Any other type keeps the given startTime.
		switch (type) {
		case 1:
			Date d1 = new Date(System.currentTimeMillis());
			SimpleDateFormat sdf1 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			startTime=sdf1.format(d1);
			break;
		case 2:
			Date d2 = new Date(Database.getIns().netTime);
			SimpleDateFormat sdf2 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			startTime=sdf2.format(d2);
			break;
		}
		// The argument order swaps here: the start goes first as begin.
		countTime(startTime, endTime, showHour, showMinute, showSecond, type);
	}

	@Override
	public void nativeTimeToVar(int timeId, int resultHour, int resultMinute,int resultSecond,int resultMills) {
		// Example: 90061500 ms gives 90061 s, remainder 500 ms, 1 s, 1 min and 25 total hours.
		long time = Database.getIns().gTime(timeId);
		long second = time/1000;
		int Mills = (int) (time%1000);
		int cSecond =(int) (second%60);
		long minute = second/60;
		int cMinute = (int) (minute%60);
		long hour= minute/60;
		int cHour =(int) (hour%24);
		int cDay = (int) (hour/24);
		// The hour is stored as total hours, 25 in the example, not wrapped to a 24-hour day.
		Database.getIns().gVarSet(resultHour, hour);
		Database.getIns().gVarSet(resultMinute, cMinute);
		Database.getIns().gVarSet(resultSecond, cSecond);
		Database.getIns().gVarSet(resultMills, Mills);
	}

	@SuppressLint("SimpleDateFormat") @Override
	public void nativeVarToTimeDayTime(int daytRefTime, int dayHour, int dayMintue,int daySecond, int timeId) {
		// Takes only the calendar date of the reference time and replaces its clock part with the
		// hour, minute and second variables.
		long dayRefTime = Database.getIns().gTime(daytRefTime);
		System.out.println("dayRefTime:"+dayRefTime);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(dayRefTime);
		int dayYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added for the text pattern.
		int dayMonth = c.get(Calendar.MONTH)+1;
		int dayDay = c.get(Calendar.DAY_OF_MONTH);
		int _dayHour = (int)Database.getIns().gVar(dayHour);
		int _dayMintue =(int)Database.getIns().gVar(dayMintue);
		int _daySecond = (int)Database.getIns().gVar(daySecond);
		String timeStr = dayYear+"-"+dayMonth+"-"+dayDay+" "+_dayHour+":"+_dayMintue+":"+_daySecond;
		SimpleDateFormat sf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sf.parse(timeStr);
			Database.getIns().gTimeSet(timeId, date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat") @Override
	public void nativeVarToWeekTime(int weekRefTime, int weekDay, int weekHour,int weekMintue, int weekSecond,int timeId) {
		long _weekRefTime = Database.getIns().gTime(weekRefTime);
		Calendar weekc = Calendar.getInstance();
		weekc.setTimeInMillis(_weekRefTime);
		int _weekDay = (int) Database.getIns().gVar(weekDay);
		int _weekHour = (int) Database.getIns().gVar(weekHour);
		int _weekMintue = (int) Database.getIns().gVar(weekMintue);
		int _weekSecond = (int) Database.getIns().gVar(weekSecond);
		
		
		// Converts Calendar's Sunday=1 to Saturday=7 numbering into Monday=1 to Sunday=7.
		int realDay = weekc.get(Calendar.DAY_OF_WEEK)-1;
		if(realDay == 0)
		{realDay = 7;}
		int weekResult = _weekDay-realDay;
		int weekYear = weekc.get(Calendar.YEAR);
		int weekMonth = weekc.get(Calendar.MONTH)+1;
		int weekDayServer = weekc.get(Calendar.DAY_OF_MONTH);
		
		
		// Example: the reference is Friday (5) and the target is Wednesday (3). weekResult is -2,
		// so the day advances by 7-5+3=5, to next Wednesday. If weekResult is 0, the reference day
		// is kept. A day past the month's end rolls into the next month on parsing.
		if(weekResult>0){
			weekDayServer = weekDayServer+weekResult;
		}
		else if(weekResult<0){
			weekDayServer = weekDayServer+7-realDay+_weekDay;
		}
		
		String timeStr2 = weekYear+"-"+weekMonth+"-"+weekDayServer+" "+_weekHour+":"+_weekMintue+":"+_weekSecond;
		SimpleDateFormat sf2 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sf2.parse(timeStr2);
			Database.getIns().gTimeSet(timeId, date.getTime());
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat") @SuppressWarnings("deprecation")
	@Override
	public void nativeVarToMonthTime(int monthRefTime, int monthDay,int monthHours, int monthMintue, int monthSecond, int timeId) {
		long _monthRefTime = Database.getIns().gTime(monthRefTime);
		Calendar monthc = Calendar.getInstance();
		monthc.setTimeInMillis(_monthRefTime);
		int _monthDay = (int) Database.getIns().gVar(monthDay);
		int _monthHour = (int) Database.getIns().gVar(monthHours);
		int _monthMintue = (int) Database.getIns().gVar(monthMintue);
		int _monthSecond = (int) Database.getIns().gVar(monthSecond);
		
		// A target day later in the month stays in this month. An earlier one moves to next month,
		// with December wrapping to January of the next year. An equal day keeps the reference
		// date.
		int monthResult = _monthDay - monthc.get(Calendar.DAY_OF_MONTH);
		int monthYear = monthc.get(Calendar.YEAR);
		int monthMonth = monthc.get(Calendar.MONTH)+1;
		int monthDayServer = monthc.get(Calendar.DAY_OF_MONTH);
		
		
		if(monthResult>0){
			monthDayServer = _monthDay;

		}else if(monthResult<0){
			monthDayServer = _monthDay;
			if(monthMonth==12)
			{
				monthMonth=1;
				monthYear++;
			}else{
				monthMonth++;
			}
		}
		
		String timeStr3 = monthYear+"-"+monthMonth+"-"+monthDayServer+" "+_monthHour+":"+_monthMintue+":"+_monthSecond;
		SimpleDateFormat format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		try {
			Date date= format.parse(timeStr3);
			Database.getIns().gTimeSet(timeId, date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void nativeVarToSpecialDay(int specificYear, int specificMonth,int specificDay, int specificHour, int specificMintue,int specificSecond, int specificMillis, int timeId) {
		// The year, month, day, hour, minute and second come straight from variables. Lenient
		// parsing normalizes values such as month 13 into the next year.
		int _specialYear = (int)Database.getIns().gVar(specificYear);
		int _specialMonth =(int)Database.getIns().gVar(specificMonth);
		int _specialDay = (int)Database.getIns().gVar(specificDay);
		int _specialHour = (int)Database.getIns().gVar(specificHour);
		int _specialMintue = (int)Database.getIns().gVar(specificMintue);
		int _specialSecond = (int)Database.getIns().gVar(specificSecond);
		int _specialMillis = (int)Database.getIns().gVar(specificMillis);
		
	
		String timeStr4 = _specialYear+"-"+_specialMonth+"-"+_specialDay+" "+_specialHour+":"+_specialMintue+":"+_specialSecond;
		SimpleDateFormat sf4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sf4.parse(timeStr4);
			Database.getIns().gTimeSet(timeId, date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Parses both timestamps and writes the whole hours, remaining minutes and remaining seconds
	 * between them. It returns false without writing anything if either string fails to parse.
	 */
	@SuppressLint("SimpleDateFormat")
	public boolean countTime(String begin, String end, int showHour, int showMinute, int showSecond,int type) {
		StringBuffer buffer = new StringBuffer();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		boolean result = false;
		try {
			Date begin_date = df.parse(begin);
			Date end_date = df.parse(end);
			// The value is in seconds despite the variable name. Example: 3725 s gives 1 hour, 2
			// minutes and 5 seconds. If end is before begin, all three results are negative.
			long total_minute = ( end_date.getTime() - begin_date.getTime() ) / 1000;
			int hour = (int) total_minute/60/60;
			int minute = (int) (total_minute/60)%60;
			int second = (int) total_minute%60;
			Database.getIns().gVarSet(showHour, hour);
			Database.getIns().gVarSet(showMinute, minute);
			Database.getIns().gVarSet(showSecond, second);
			
			result = true;
		 } catch (Exception ex) {
			 result = false;
		}
		return result;
	}
}
