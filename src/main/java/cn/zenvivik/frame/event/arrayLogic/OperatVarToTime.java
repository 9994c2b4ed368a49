/*
 * Event that sets the time slot numbered timeId, either by passing the day, week, month or
 * specific-date fields with timeId to the CountTime singleton, or by storing the local clock or
 * the database's netTime directly. writeObject and readObject share one layout: a short type, then
 * only the shorts of the field group that type selects, then timeId, so the two switches must stay
 * in step. doEvent chooses the group the same way and always advances the owning block afterwards,
 * and copy duplicates only the active group.
 */
package cn.zenvivik.frame.event.arrayLogic;

import cn.zenvivik.extend.CountTime;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class OperatVarToTime extends Event {
	/**
	 * Selects which field group is serialized, copied and applied; a value outside 0 to 5 matches
	 * no case, so only timeId is written and doEvent just advances the block.
	 */
	public int type;
	public static final int DAY_TIME = 0;
	public static final int WEEK_TIME = 1;
	public static final int MONTH_TIME = 2;
	public static final int SPECIAL_TIME = 3;
	public static final int LOCAL_TIME = 4;
	public static final int SERVER_TIME = 5;
	/**
	 * Each group below is used only when type selects it; the other groups keep their defaults and
	 * are neither written nor copied.
	 */
	public int daytRefTime;
	public int dayHour, dayMintue, daySecond;
	public int weekRefTime, weekDay, weekHour, weekMintue, weekSecond;
	public int monthRefTime, monthDay, monthHour, monthMintue, monthSecond;
	public int specificYear, specificMonth, specificDay, specificHour,
			specificMintue, specificSecond, specificMillis;
	public int timeId;

	public int getEventType() {
		return 0x87;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		// Every field goes out as a short, in exactly the order readObject reads them back.
		dos.writeShort(type);
		switch (type) {
		case DAY_TIME:
			dos.writeShort(daytRefTime);
			dos.writeShort(dayHour);
			dos.writeShort(dayMintue);
			dos.writeShort(daySecond);
			break;
		case WEEK_TIME:
			dos.writeShort(weekRefTime);
			dos.writeShort(weekDay);
			dos.writeShort(weekHour);
			dos.writeShort(weekMintue);
			dos.writeShort(weekSecond);
			break;
		case MONTH_TIME:
			dos.writeShort(monthRefTime);
			dos.writeShort(monthDay);
			dos.writeShort(monthHour);
			dos.writeShort(monthMintue);
			dos.writeShort(monthSecond);
			break;
		case SPECIAL_TIME:
			dos.writeShort(specificYear);
			dos.writeShort(specificMonth);
			dos.writeShort(specificDay);
			dos.writeShort(specificHour);
			dos.writeShort(specificMintue);
			dos.writeShort(specificSecond);
			dos.writeShort(specificMillis);
			break;
		}
		// timeId always comes last, after any group, and for LOCAL_TIME and SERVER_TIME it is the
		// only value after type.
		dos.writeShort(timeId);
	}

	public void readObject(Reader dis) throws IOException {
		// The type read here decides how many shorts follow, so any difference from writeObject's
		// order shifts every later field.
		type = dis.readShort();
		switch (type) {
		case DAY_TIME:
			daytRefTime = dis.readShort();
			dayHour = dis.readShort();
			dayMintue = dis.readShort();
			daySecond = dis.readShort();
			break;
		case WEEK_TIME:
			weekRefTime = dis.readShort();
			weekDay = dis.readShort();
			weekHour = dis.readShort();
			weekMintue = dis.readShort();
			weekSecond = dis.readShort();
			break;
		case MONTH_TIME:
			monthRefTime = dis.readShort();
			monthDay = dis.readShort();
			monthHour = dis.readShort();
			monthMintue = dis.readShort();
			monthSecond = dis.readShort();
			break;
		case SPECIAL_TIME:
			specificYear = dis.readShort();
			specificMonth = dis.readShort();
			specificDay = dis.readShort();
			specificHour = dis.readShort();
			specificMintue = dis.readShort();
			specificSecond = dis.readShort();
			specificMillis = dis.readShort();
			break;
		}
		timeId = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		switch (type) {
		case DAY_TIME:
			CountTime.getIns().nativeVarToTimeDayTime(daytRefTime, dayHour,
					dayMintue, daySecond, timeId);
			break;
		case WEEK_TIME:
			CountTime.getIns().nativeVarToWeekTime(weekRefTime, weekDay,
					weekHour, weekMintue, weekSecond, timeId);
			break;
		case MONTH_TIME:
			CountTime.getIns().nativeVarToMonthTime(monthRefTime, monthDay,
					monthHour, monthMintue, monthSecond, timeId);
			break;
		case SPECIAL_TIME:
			CountTime.getIns().nativeVarToSpecialDay(specificYear,
					specificMonth, specificDay, specificHour, specificMintue,
					specificSecond, specificMillis, timeId);
			break;
		case LOCAL_TIME:
			// Stores the current wall-clock milliseconds in the slot, then prints the stored value
			// back.
			Database.getIns().gTimeSet(timeId, System.currentTimeMillis());
			System.out.println("LOCALTIME:" + timeId + " "
					+ Database.getIns().gTime(timeId));
			break;
		case SERVER_TIME:
			// Takes the database's netTime instead of reading any clock.
			Database.getIns().gTimeSet(timeId, Database.getIns().netTime);
			break;
		}
		// Runs after every case, including unknown types, so the block always moves on.
		block.next();
	}

	/**
	 * The copy gets type, the active group's fields and timeId; the inactive groups stay at zero
	 * in it.
	 */
	public Event copy() {
		OperatVarToTime vtt = new OperatVarToTime();
		vtt.type = type;
		switch (type) {
		case DAY_TIME:
			vtt.daytRefTime = daytRefTime;
			vtt.dayHour = dayHour;
			vtt.dayMintue = dayMintue;
			vtt.daySecond = daySecond;
			break;
		case WEEK_TIME:
			vtt.weekRefTime = weekRefTime;
			vtt.weekDay = weekDay;
			vtt.weekHour = weekHour;
			vtt.weekMintue = weekMintue;
			vtt.weekSecond = weekSecond;
			break;
		case MONTH_TIME:
			vtt.monthRefTime = monthRefTime;
			vtt.monthDay = monthDay;
			vtt.monthHour = monthHour;
			vtt.monthMintue = monthMintue;
			vtt.monthSecond = monthSecond;
			break;
		case SPECIAL_TIME:
			vtt.specificYear = specificYear;
			vtt.specificMonth = specificMonth;
			vtt.specificDay = specificDay;
			vtt.specificHour = specificHour;
			vtt.specificMintue = specificMintue;
			vtt.specificSecond = specificSecond;
			vtt.specificMillis = specificMillis;
			break;
		}
		vtt.timeId = timeId;
		return vtt;
	}

}
