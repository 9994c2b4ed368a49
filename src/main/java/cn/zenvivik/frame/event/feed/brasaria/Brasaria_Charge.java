/*
 * Starts a charge through BrasaRia. Four of its five shorts are text ids that doEvent turns into
 * strings with Database.getText before calling nativeCharge, while resultid is passed on as a
 * number. The layout is the extend header, a version byte, then the five shorts in field order,
 * and readObject mirrors it.
 */
package cn.zenvivik.frame.event.feed.brasaria;

import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Brasaria_Charge extends Event {
	public byte version = 0;
	/**
	 * propId and chargeCash are looked up as text too, so they hold text ids rather than a plain
	 * id or amount.
	 */
	public short propId, chargeCash, propName, propDes, resultid;

	@Override
	public int getEventType() {
		return 1091;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(propId);
		dos.writeShort(chargeCash);
		dos.writeShort(propName);
		dos.writeShort(propDes);
		dos.writeShort(resultid);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		propId = dis.readShort();
		chargeCash = dis.readShort();
		propName = dis.readShort();
		propDes = dis.readShort();
		resultid = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		BrasaRia.getIns().nativeCharge(engine.getText(propId), engine.getText(chargeCash), engine.getText(propName), engine.getText(propDes), resultid);
		block.next();
	}

	@Override
	public Event copy() {
		Brasaria_Charge event = new Brasaria_Charge();
		event.propId = propId;
		event.chargeCash = chargeCash;
		event.propName = propName;
		event.propDes = propDes;
		event.resultid = resultid;
		return event;
	}

}
