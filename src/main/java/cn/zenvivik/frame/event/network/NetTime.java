/*
 * Turns the stored network timestamp into calendar and clock fields at a fixed UTC+8 offset and
 * writes each one into the global variable whose index the matching short field holds. A global
 * switch records whether a timestamp was available. writeObject and readObject move the type byte
 * and, for type 0, the nine indices in one fixed order, and copy duplicates them. doEvent always
 * ends by calling block.next so the event group continues.
 */
package cn.zenvivik.frame.event.network;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 获取网络时间并写入全局变量的事件
 */
public class NetTime extends Event {
	/**
	 * Selects the serialized layout: only 0 carries the index fields, and any other value writes
	 * or reads nothing after the type byte.
	 */
	public byte type = 0;
	/**
	 * This field and those below are indices into global variables used as gVarSet targets, not
	 * time values; isGet instead indexes gSwitch.
	 */
	public short totalDay = 0;
	public short hour = 0;
	public short minute = 0;
	public short timeId = 0;
	public short milltime = 0;
	public short year = 0;
	public short month = 0;
	public short day = 0;
	public short isGet = 0;

	@Override
	public int getEventType() {
		return 132;
	}

	public void writeObject(Writer dos) throws IOException {
		// readObject starts at the type byte, so the event type byte is read before readObject is
		// called.
		dos.writeByte(getEventType());
		dos.writeByte(type);
		switch (type) {
		case 0:
			// timeId comes before totalDay here and in readObject, and the two orders must stay
			// identical.
			dos.writeShort(timeId);
			dos.writeShort(totalDay);
			dos.writeShort(hour);
			dos.writeShort(minute);
			dos.writeShort(milltime);
			
			dos.writeShort(year);
			dos.writeShort(month);
			dos.writeShort(day);
			
			dos.writeShort(isGet);
			break;
		}
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		switch (type) {
		case 0:
			timeId = dis.readShort();
			totalDay = dis.readShort();
			hour = dis.readShort();
			minute = dis.readShort();
			milltime=dis.readShort();
			
			year = dis.readShort();
			month = dis.readShort();
			day = dis.readShort();
			
			isGet = dis.readShort();
			break;
		}
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		long totalMilliseconds = Database.getIns().netTime;
		// A netTime of 0 means no time is available: no variable is written and the isGet switch
		// is cleared.
		if(totalMilliseconds!=0){
			int timeZone = 8;
			long totalSeconds = totalMilliseconds / 1000;
			
			int millisecond = (int) (totalMilliseconds % 1000);
			int second = (int) (totalSeconds % 60);
			long totalMinutes = totalSeconds / 60;
			int minute = (int) (totalMinutes % 60);
			long totalHours = totalMinutes / 60;
			// The offset is added to whole hours before days are split off. For example,
			// 86,400,000 ms gives 86400 s and 24 h, plus 8 is 32 h, so hour 8 and totalDays 1.
			totalHours+=timeZone;
			int hour = (int) (totalHours % 24);
			int totalDays = (int) (totalHours / 24);
			
			// Days since 1970-01-01 at UTC+8 are stored here, before the loops below use up
			// totalDays.
			engine.gVarSet(totalDay, totalDays);
			int year = 1970;
			int month = 1;
			int day;
			boolean isLeapYear = false;
			// isLeapYear 始终对应当前的 year
			while (totalDays >= (isLeapYear ? 366 : 365)) {
				totalDays -= isLeapYear ? 366 : 365;
				year++;
				isLeapYear = year % 400 == 0 || (year % 100 != 0 && year % 4 == 0);
			}
			// Starts from January's 31 days, and each pass moves to the next month and sets its
			// length. For example, 40 days left minus 31 gives February with 9 left, and 9 < 28
			// stops at day 10.
			int daysInMonth = 31;
			while (totalDays >= daysInMonth) {
				totalDays -= daysInMonth;
				month++;
				switch (month) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12: 
					daysInMonth = 31;
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					daysInMonth = 30;
					break;
				case 2:
					if (isLeapYear) {
						daysInMonth = 29;
					} else {
						daysInMonth = 28;
					}
					break;
				}
			}
			// Both branches give totalDays + 1 as the day of the month.
			if(totalDays==0){
				day=1;
			}else{
				day=totalDays+1;
			}
			engine.gVarSet(milltime, millisecond);
			engine.gVarSet(timeId, second);
			engine.gVarSet(this.minute, minute);
			engine.gVarSet(this.hour, hour);
			engine.gVarSet(this.year, year);
			engine.gVarSet(this.month, month);
			engine.gVarSet(this.day, day);
			// Set only after all variables are written, so a true switch means the fields are
			// current.
			engine.gSwitch[isGet] = true;
			
			// timeZone is fixed at 8, so the prefix printed is always "东".
			System.out.print(new StringBuilder(timeZone<0?"西":"东").append(timeZone).append("区	").toString());
			System.out.print(new StringBuilder(String.valueOf(year)).append("年").append(month).append("月").append(day).append("日	").toString());
			System.out.println(new StringBuilder(String.valueOf(hour)).append("时").append(minute).append("分").append(second).append("秒").append(millisecond).append(" 毫秒").toString());
		}else engine.gSwitch[isGet] = false;
		block.next();// 运行下一条事件
	}

	@Override
	public Event copy() {
		// Copies only the index fields; no computed time is held between runs.
		NetTime ti = new NetTime();
		ti.type         = this.type;
		ti.totalDay     = this.totalDay;
		ti.hour         = this.hour;
		ti.minute       = this.minute;
		ti.timeId       = this.timeId;
		ti.milltime     = this.milltime;
		ti.year         = this.year;
		ti.month        = this.month;
		ti.day          =this.day;
		ti.isGet        = this.isGet;
		return ti;
	}
}
