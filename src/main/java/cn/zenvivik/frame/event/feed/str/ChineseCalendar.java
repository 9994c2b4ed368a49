/*
 * Event that formats today's date in one of four styles chosen by type, stores the text in the
 * shared Database text pool at a slot computed from textData, then advances the group. Only type
 * and textData are serialized; the name fields are carried by copy but not through a write and
 * read round trip.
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
import java.util.TimeZone;

public class ChineseCalendar extends Event {
	// 农历 公历 周 节日
	public static final int LUNAR = 1,COMMON = 2,WEEK = 3,FESTIVAL = 4;
	public TextData textData;
	public int type;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	public String arrayName;
	public int lunarYear;
	public int lunarMonth;
	public int lunarDay;
	
	@Override
	public int getEventType() {
		return 1054;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeInt(type);
		textData.writeObject(dos);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type = dis.readInt();
		textData = new TextData();
		textData.readObject(dis);
	}

	@Override
	public void doEvent(Database engine, EventActor actorIns, EventGroup block) {
		// The evaluated result is narrowed to short, so a value above 32767 wraps to a negative
		// slot index.
		short needToAdd = (short) textData.getResult(actorIns.graph);
		String tmpTime = "";
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
		cal.setTimeZone(TimeZone.getDefault());
		Lunar lunar = new Lunar(cal);
		switch(type)
		{
		case LUNAR:
			// lunar.month counts from one, so month 1 picks chineseNumber[0].
			tmpTime = new StringBuilder(String.valueOf(Lunar.chineseNumber[lunar.month -1])).append("月").append(Lunar.getChinaDayString(lunar.day)).toString();
			break;
		case COMMON:
			tmpTime = sdf.format(cal.getTime());
			break;
		case WEEK:
			// Calendar.MONTH counts from zero, hence the +1 here and in the FESTIVAL case.
			tmpTime = Lunar.suan(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
			break;
		case FESTIVAL:
			tmpTime = lunar.Festival(cal.get(Calendar.MONTH) + 1,cal.get(Calendar.DAY_OF_MONTH));
			break;
		}
		// A type other than the four constants leaves tmpTime at its initial value, and that value
		// is what gets stored.
		Database.getIns().textPool[needToAdd] = tmpTime;
		block.next();
	}

	@Override
	public Event copy() {
		ChineseCalendar event = new ChineseCalendar();
		event.textData = (TextData)this.textData.copy();
		event.type = type;
		event.arrayName = arrayName;
		event.globalObjectName = globalObjectName;
		event.globalFieldName = globalFieldName;
		event.mapFieldName = mapFieldName;
		event.actorFieldName = actorFieldName;
		return event;
	}
}
