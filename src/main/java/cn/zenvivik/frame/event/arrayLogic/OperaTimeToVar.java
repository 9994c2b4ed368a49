/*
 * Passes a time id and four target ids for hours, minutes, seconds and milliseconds to
 * CountTime.nativeTimeToVar, then continues with the next event in the group. The five ids are
 * serialized as shorts after the event-type byte and read back in the same order, without that
 * leading byte.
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

public class OperaTimeToVar extends Event {
	public int timeId;		//时间标识id  
	public int resultHour;	//时间小时数
	public int resultMinute;//时间分钟数
	public int resultSecond;//时间秒数
	public int resultMillis; //时间毫秒数

	@Override
	public int getEventType() {
		return 134;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeShort(timeId);
		dos.writeShort(resultHour);
		dos.writeShort(resultMinute);
		dos.writeShort(resultSecond);
		dos.writeShort(resultMillis);

	}

	@Override
	public void readObject(Reader dis) throws IOException {
		// The order must mirror writeObject.
		timeId = dis.readShort();
		resultHour = dis.readShort();
		resultMinute = dis.readShort();
		resultSecond = dis.readShort();
		resultMillis = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner,
			EventGroup block) {
		// All conversion happens inside CountTime; this event only forwards the ids it holds.
		CountTime.getIns().nativeTimeToVar(timeId,resultHour,resultMinute,resultSecond,resultMillis);
		block.next();
	}

	@Override
	public Event copy() {
		OperaTimeToVar ttv = new OperaTimeToVar();
		ttv.timeId = timeId;
		ttv.resultHour = resultHour;
		ttv.resultMinute = resultMinute;
		ttv.resultSecond = resultSecond;
		ttv.resultMillis = resultMillis;
		return ttv;
	}
}
