/*
 * Defines an event whose four text ids are resolved to strings through engine.getText, then passed
 * with the isReSend flag and resultId to Dianxin.getIns().sendDianxinSMS before the group
 * advances. writeObject and readObject use the same order: version, isReSend, then the five
 * shorts. A new field must be added at the same position in both.
 */
package cn.zenvivik.frame.event.feed.dianxin;

import cn.zenvivik.extend.Dianxin;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ChinaDianxin_sendSMS extends Event {
	public byte version=0;
	public boolean isReSend =false;
	/**
	 * nameId, feeCodeId, feeInfoId and okinfoId are text ids, not text; resultId is passed on
	 * without a lookup.
	 */
	public short nameId;
	public short feeCodeId;
	public short feeInfoId;
	public short okinfoId;
	public short resultId;
	@Override
	public int getEventType() {
		return 1051;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos,getEventType());
		dos.writeByte(version);
		dos.writeBoolean(isReSend);
		dos.writeShort(nameId);
		dos.writeShort(feeCodeId);
		dos.writeShort(feeInfoId);
		dos.writeShort(okinfoId);
		dos.writeShort(resultId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version= dis.readByte();
		this.isReSend= dis.readBoolean();
		this.nameId = dis.readShort();
		this.feeCodeId= dis.readShort();
		this.feeInfoId= dis.readShort();
		this.okinfoId= dis.readShort();
		this.resultId= dis.readShort();
	}	
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// Each id is resolved at run time, not at load time, so the stored event holds only
		// numbers.
		String name = engine.getText(nameId);
		String feeCode = engine.getText(feeCodeId);
		String feeInfo = engine.getText(feeInfoId);
		String okInfo = engine.getText(okinfoId);
		Dianxin.getIns().sendDianxinSMS(name, feeCode, feeInfo, okInfo, isReSend, resultId);
		block.next();;
	}

	public Event copy() {
		ChinaDianxin_sendSMS event=new ChinaDianxin_sendSMS();
		event.version		= this.version;
		event.isReSend		= this.isReSend;
		event.nameId		= this.nameId;
		event.feeCodeId		= this.feeCodeId;
		event.feeInfoId		= this.feeInfoId;
		event.okinfoId		= this.okinfoId;
		event.resultId		= this.resultId;
		return event;
	}
}
