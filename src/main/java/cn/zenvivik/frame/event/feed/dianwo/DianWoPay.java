/*
 * Defines an event that resolves a text id through the database and hands the resulting string,
 * with a short result, to DianWo.getIns().nativeCharge before advancing its group. Serialization
 * writes and reads version, pointid and result in that order.
 */
package cn.zenvivik.frame.event.feed.dianwo;

import cn.zenvivik.extend.DianWo;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class DianWoPay extends Event{
	public byte version;
	/**
	 * This is the id of a text entry, not the text itself; doEvent resolves it with
	 * engine.getText.
	 */
	public short pointid;
	public short result;
	
	@Override
	public int getEventType() {
		return 1124;
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos,getEventType());
		dos.writeByte(version);
		dos.writeShort(pointid);
		dos.writeShort(result);
	}
	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		pointid = dis.readShort();
		result  = dis.readShort();	
	}
	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		String pointIdStr = engine.getText(pointid);
		System.out.println("pointid:" + pointIdStr);
		// result is passed as stored, without any lookup.
		DianWo.getIns().nativeCharge(pointIdStr,result);
		block.next();
	}
	@Override
	public Event copy() {
		DianWoPay dw = new DianWoPay();
		dw.version = version;
		dw.pointid = pointid;
		dw.result  = result;
		return dw;
	}

}
