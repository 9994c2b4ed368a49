/*
 * Event that writes today's year, month and day into three global-variable slots and advances the
 * group; the three slot numbers, each a short, are the only serialized data.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Calendar;

public class ChineseZiWei extends Event {

	public short type;
	public short day;
	public short result;
	
	
	@Override
	public int getEventType() {
		return 1059;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeShort(type);
		dos.writeShort(day);
		dos.writeShort(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type = dis.readShort();
		day = dis.readShort();
		result = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor actorIns, EventGroup block) {
		Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);
        // Going by the code, type receives the year, day receives the month (1 to 12 after adding
        // one to the zero-based Calendar.MONTH) and result receives the day of month.
        engine.gVarSet(type, year);
        engine.gVarSet(day, month);
        engine.gVarSet(result, date);
        System.out.println(year+" "+month+" "+date);
		block.next();
	}
	
	@Override
	public Event copy() {
		ChineseZiWei zw = new ChineseZiWei();
		zw.day = day;
		zw.type = type;
		zw.result = result;
		return zw;
	}

}
