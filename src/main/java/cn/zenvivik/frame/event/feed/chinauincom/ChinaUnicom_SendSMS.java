/*
 * Describes a scripted event that, when run, passes four strings and a short from its fields to
 * ChinaUnicom.getIns().sendSMS and then advances its event group. readObject fills the fields,
 * writeObject writes them back and copy duplicates them. The read and write order must stay
 * identical: version, daoju, money, consumeCode, vacCode, resultId.
 */
package cn.zenvivik.frame.event.feed.chinauincom;

import cn.zenvivik.extend.ChinaUnicom;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ChinaUnicom_SendSMS extends Event{
	public byte version = 0;
	public String daoju;
	public String money;
	public String consumeCode;
	public String vacCode;
	public short resultId;
	@Override
	public int getEventType() {
		return 1081;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos,getEventType());
		dos.writeByte(version);
		dos.writeString(daoju);
		dos.writeString(money);
		dos.writeString(consumeCode);
		dos.writeString(vacCode);
		dos.writeShort(resultId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version = dis.readByte();
		this.daoju = dis.readString();
		this.money = dis.readString();
		this.consumeCode = dis.readString();
		this.vacCode = dis.readString();
		this.resultId = dis.readShort();
	}
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The argument order differs from the field order: vacCode goes first and daoju third.
		ChinaUnicom.getIns().sendSMS(vacCode,consumeCode,daoju,money,resultId);
		block.next();
	}

	public Event copy() {
		ChinaUnicom_SendSMS event=new ChinaUnicom_SendSMS();
		event.version							= this.version;
		event.daoju								= this.daoju;
		event.money								= this.money;
		event.consumeCode						= this.consumeCode;
		event.vacCode							= this.vacCode;
		event.resultId							= this.resultId;
		return event;
	}
}
