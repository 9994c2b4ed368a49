/*
 * Event that reads a birth time from the shared text pool and uses BaZi to derive the lunar date,
 * stem and branch pairs, their five-element values, zodiac animal and star sign, writing each into
 * a global variable. Every short field names the global-variable slot that receives one result, so
 * serialization and copy only carry slot numbers. After the birth values are stored, the calendar
 * is reset to the current time to store the current year's branch. Errors are printed and the
 * group is advanced either way.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.TextData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChineseFiveElement extends Event {
	
	/**
	 * Evaluated against the actor's graph in doEvent to pick the text-pool slot that holds the
	 * input string.
	 */
	public TextData textData;
	
	public short year;
	public short month;
	public short day;
	public short hour;
	
	public short year_Gan;
	public short month_Gan;
	public short day_Gan;
	public short hour_Gan;

	
	public short year_Zhi;
	public short month_Zhi;
	public short day_Zhi;
	public short hour_Zhi;

	public short year_GanWX;
	public short month_GanWX;
	public short day_GanWX;
	public short hour_GanWX;

	public short year_ZhiWX;
	public short month_ZhiWX;
	public short day_ZhiWX;
	public short hour_ZhiWX;

	/**
	 * These seven are written and read in this order after the twenty pillar slots, with textData
	 * last.
	 */
	public short XingZuo;
	public short ShengXiao;
	public short nYear;
	public short nMonth;
	public short nDay;
	public short nHour;
	public short curYearZhi;

	
	@Override
	public int getEventType() {
		return 1058;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		
		dos.writeShort(year);//农历
		dos.writeShort(month);
		dos.writeShort(day);
		dos.writeShort(hour);
		
		dos.writeShort(year_Gan);//天干
		dos.writeShort(month_Gan);
		dos.writeShort(day_Gan);
		dos.writeShort(hour_Gan);
		
		dos.writeShort(year_Zhi);
		dos.writeShort(month_Zhi);
		dos.writeShort(day_Zhi);
		dos.writeShort(hour_Zhi);
		
		dos.writeShort(year_GanWX);
		dos.writeShort(month_GanWX);
		dos.writeShort(day_GanWX);
		dos.writeShort(hour_GanWX);
		
		dos.writeShort(year_ZhiWX);
		dos.writeShort(month_ZhiWX);
		dos.writeShort(day_ZhiWX);
		dos.writeShort(hour_ZhiWX);

		dos.writeShort(XingZuo);//星座
		dos.writeShort(ShengXiao);//生肖
		dos.writeShort(nYear);
		dos.writeShort(nMonth);
		dos.writeShort(nDay);
		dos.writeShort(nHour);
		dos.writeShort(curYearZhi);	
		
		textData.writeObject(dos);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		year  = dis.readShort();
		month = dis.readShort();
		day = dis.readShort();
		hour = dis.readShort();
		
		year_Gan  = dis.readShort();
		month_Gan = dis.readShort();
		day_Gan = dis.readShort();
		hour_Gan = dis.readShort();
		
		year_Zhi = dis.readShort();
		month_Zhi = dis.readShort();
		day_Zhi = dis.readShort();
		hour_Zhi = dis.readShort();
		
		year_GanWX = dis.readShort();
		month_GanWX = dis.readShort();
		day_GanWX = dis.readShort();
		hour_GanWX = dis.readShort();
		
		year_ZhiWX = dis.readShort();
		month_ZhiWX = dis.readShort();
		day_ZhiWX = dis.readShort();
		hour_ZhiWX = dis.readShort();

		XingZuo  = dis.readShort();//星座
		ShengXiao = dis.readShort();//生肖
		nYear = dis.readShort();
		nMonth = dis.readShort();
		nDay = dis.readShort();
		nHour = dis.readShort();
		curYearZhi = dis.readShort();
		
		textData = new TextData();
		textData.readObject(dis);
	}
	
	
	@Override
	public void doEvent(Database db, EventActor actorIns, EventGroup block) {

		short needToAdd = (short) textData.getResult(actorIns.graph);
		// Parsed with the yyyyMMddHH pattern, so the last two digits are a 24-hour hour.
		String inputStr = Database.getIns().textPool[needToAdd];
		System.out.println("this is bazi Event:"+needToAdd+" "+ inputStr);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
		Calendar cal = Calendar.getInstance();
		// Captured before the calendar is overwritten with the parsed birth time, so the current
		// date can be restored further down.
		Date curDate = cal.getTime();
		try {
			cal.setTime(sdf.parse(inputStr));
			int YY = cal.get(Calendar.YEAR);
			int MM = cal.get(Calendar.MONTH) + 1;
			int DD = cal.get(Calendar.DAY_OF_MONTH);
			int HH = cal.get(Calendar.HOUR);
			// Maps the 24-hour clock to one of twelve two-hour branches: 23 gives (23+1)/2=12 and
			// 12%12=0, 0 gives 0, 1 gives 1, 13 gives 7, so 23:00 to 00:59 share branch 0.
			int time = (cal.get(Calendar.HOUR_OF_DAY)+1)/2%12;
			BaZi lunar = new BaZi(cal);		
			System.out.println("农历的日期【"+lunar.toString() + "】");
			System.out.println("八字【"+lunar.getYearGanZhi(time)+ "】");
			// The assignments below read the array as stem and branch per pillar (year, month,
			// day, hour) at 0 to 7, their five-element values at 8 to 15, the zodiac animal at 16
			// and the star sign at 17.
			int[] index = lunar.getGanZhi(MM, DD,time);
		    db.gVarSet(year,lunar.year);
			db.gVarSet(month,lunar.month);
			db.gVarSet(day,lunar.day);
			// Stores the branch index computed above, not the clock hour; the 0 to 23 hour goes to
			// nHour.
			db.gVarSet(hour,time);	//八字
			
			db.gVarSet(year_Gan, index[0]);
			db.gVarSet(year_Zhi, index[1]);
			db.gVarSet(month_Gan, index[2]);
			db.gVarSet(month_Zhi,index[3]);
			db.gVarSet(day_Gan, index[4]);
			db.gVarSet(day_Zhi, index[5]);
			db.gVarSet(hour_Gan, index[6]);
			db.gVarSet(hour_Zhi, index[7]);
				
			db.gVarSet(year_GanWX, index[8]); //五行	
			db.gVarSet(year_ZhiWX, index[9]);
			db.gVarSet(month_GanWX, index[10]);
			db.gVarSet(month_ZhiWX, index[11]);
			db.gVarSet(day_GanWX, index[12]);
			db.gVarSet(day_ZhiWX, index[13]);
			db.gVarSet(hour_GanWX, index[14]);
			db.gVarSet(hour_ZhiWX, index[15]);
			
			db.gVarSet(ShengXiao, index[16]);
			db.gVarSet(XingZuo, index[17]);
			
			db.gVarSet(nYear,YY);
			db.gVarSet(nMonth,MM);
			db.gVarSet(nDay,DD);
			db.gVarSet(nHour,cal.get(Calendar.HOUR_OF_DAY));
			
			//获得当前时间
			cal.setTime(curDate);
			// Built from the restored current time; only its year branch, index2[1], is kept, and
			// the birth-hour branch time is passed in again.
			BaZi lunar2 = new BaZi(cal);	
			YY = cal.get(Calendar.YEAR);
			MM = cal.get(Calendar.MONTH) + 1;
			DD = cal.get(Calendar.DAY_OF_MONTH);
			HH = cal.get(Calendar.HOUR);
			System.out.println("cur time:"+YY+" "+MM+" "+DD+" "+HH);
			
			int[] index2 = lunar2.getGanZhi(MM, DD,time);	
			db.gVarSet(curYearZhi, index2[1]);

			System.out.println("农历生肖【"+lunar.animalsYear()+"】");
			
			
			
		} catch (Exception e) {		
			// Any exception inside the try is printed here; slots written before the failure keep
			// their new values, and a parse failure leaves all of them unchanged.
			e.printStackTrace();
		}	
		block.next();
	}

	@Override
	public Event copy() {
		ChineseFiveElement cfe = new ChineseFiveElement();
		cfe.textData = (TextData)this.textData.copy();
		
		cfe.year = year;
		cfe.month = month;
		cfe.day = day;
		cfe.hour = hour;
		
		cfe.year_Gan = year_Gan;
		cfe.month_Gan = month_Gan;
		cfe.day_Gan = day_Gan;
		cfe.hour_Gan = hour_Gan;

		
		cfe.year_Zhi = year_Zhi;
		cfe.month_Zhi = month_Zhi;
		cfe.day_Zhi = day_Zhi;
		cfe.hour_Zhi = hour_Zhi;

		cfe.year_GanWX = year_GanWX;
		cfe.month_GanWX = month_GanWX;
		cfe.day_GanWX = day_GanWX;
		cfe.hour_GanWX = hour_GanWX;

		cfe.year_ZhiWX = year_ZhiWX;
		cfe.month_ZhiWX = month_ZhiWX;
		cfe.day_ZhiWX = day_ZhiWX;
		cfe.hour_ZhiWX = hour_ZhiWX;

		cfe.XingZuo = XingZuo;
		cfe.ShengXiao = ShengXiao;
		cfe.nYear = nYear;
		cfe.nMonth = nMonth;
		cfe.nDay = nDay;
		cfe.nHour = nHour;
		cfe.curYearZhi = curYearZhi;

		return cfe;
	}	
}
