/*
 * Event that splits the current time into seconds, minutes, hours, days and hundredths of a second
 * and stores each in a game variable. The short fields timeId, minute, hour, day and milltime are
 * variable indices, not time values. Only type 0 has a payload, and milltime is copied but not
 * serialized.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TimeInfoSystem extends Event {

	public byte type = 0;
	public short timeId = 0;
	public short milltime = 0;
	public short day = 0;
	public short hour = 0;
	public short minute = 0;
	
	@Override
	public int getEventType() {
		return 115;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		switch (type) {
		case 0:
			dos.writeShort(timeId);
			dos.writeShort(day);
			dos.writeShort(hour);
			dos.writeShort(minute);
			break;
		}
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		switch (type) {
		case 0:
			timeId = dis.readShort();
			day = dis.readShort();
			hour = dis.readShort();
			minute = dis.readShort();
			break;
		}
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		switch (type) {
		case 0:
			// A timeId of 0 or less skips the whole update.
			if (timeId > 0) {
				// current time shifted to UTC+8
				long res = System.currentTimeMillis() + 8 * 60 * 60 * 1000;
				long seconds = res / 1000;
				int seco = (int) (seconds % 60);
				// The locals named minute and hour shadow the fields, which is why the gVarSet
				// calls use this. For example, res 90061500 gives seconds 90061, seco 1, minu 1,
				// ho 1, da 1 and milltime 50.
				long minute = seconds / 60;
				int minu = (int) (minute % 60);
				long hour = minute / 60;
				int ho = (int) (hour % 24);
				int da = (int) (hour / 24);
				engine.gVarSet(this.timeId, seco);
				engine.gVarSet(this.minute, minu);
				engine.gVarSet(this.hour, ho);
				engine.gVarSet(this.day, da);
				engine.gVarSet(this.milltime, (int) (res%1000 / 10));
			}
			break;

		}
		block.next();
	}

	@Override
	public Event copy() {
		TimeInfoSystem ti = new TimeInfoSystem();
		ti.timeId = this.timeId;
		ti.type = this.type;
		ti.day = this.day;
		ti.hour = this.hour;
		ti.minute = this.minute;
		ti.milltime = this.milltime;
		return ti;
	}

}
