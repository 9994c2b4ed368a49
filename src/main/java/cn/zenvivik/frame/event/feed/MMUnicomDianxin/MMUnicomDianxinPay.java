/*
 * Describes a payment request for three channels as a scripted event. It carries three code
 * strings, a short result id, three usable flags and three short text ids. doEvent resolves the
 * three text ids through engine.getText. It passes the resulting codes with the flags and result
 * id to MMUnicomDianxin's nativePay, then advances the group.
 */
package cn.zenvivik.frame.event.feed.MMUnicomDianxin;

import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class MMUnicomDianxinPay extends Event {

	/**
	 * The three flags default to true and the three ids default to 0, so a new event enables every
	 * channel until readObject sets them.
	 */
	public byte 	version 		= (byte)0;
	public String 	payCode;
	public short 	resultId;
	public boolean isMMUsable 		= true;
	public boolean isUnicomUsable 	= true;
	public boolean isDianxinUsable	= true;
	public String 	payCodeUnicom;
	public String 	payCodeDianXin;
	public short 	mmId 			= 0;
	public short 	unicomId 		= 0;
	public short 	dianxinId 		= 0;

	public int getEventType() {
		return 1068;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		// The three code strings are written and read along with everything else. However, doEvent
		// builds its codes from mmId, unicomId and dianxinId.
		dos.writeString(payCode);
		dos.writeShort(resultId);
		dos.writeBoolean(isMMUsable);
		dos.writeBoolean(isUnicomUsable);
		dos.writeBoolean(isDianxinUsable);
		dos.writeString(payCodeUnicom);
		dos.writeString(payCodeDianXin);
		dos.writeShort(mmId);
		dos.writeShort(unicomId);
		dos.writeShort(dianxinId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version 	  	= dis.readByte();
		payCode 	  	= dis.readString();
		// resultId is a short on both the field and the wire, unlike the int used by the purchase
		// event in this package.
		resultId        = dis.readShort();
		isMMUsable 		= dis.readBoolean();
		isUnicomUsable 	= dis.readBoolean();
		isDianxinUsable = dis.readBoolean();
		payCodeUnicom 	= dis.readString();
		payCodeDianXin 	= dis.readString();
		mmId 			= dis.readShort();
		unicomId 		= dis.readShort();
		dianxinId 		= dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The lookups run in MM, Dianxin, Unicom order, but nativePay takes Unicom before Dianxin.
		// Matching is by variable, not by lookup order.
		String payCode = engine.getText(mmId);
		String payCodeDianXin = engine.getText(dianxinId);
		String payCodeUnicom = engine.getText(unicomId);

		// The argument order is MM code, Unicom code, Dianxin code, result id, then the three
		// flags in the same channel order.
		MMUnicomDianxin.getIns().nativePay(payCode, payCodeUnicom,payCodeDianXin,resultId,isMMUsable,isUnicomUsable,isDianxinUsable);
		block.next();
	}

	@Override
	public Event copy() {
		// All eleven fields are copied, so the clone serializes to the same bytes.
		MMUnicomDianxinPay event = new MMUnicomDianxinPay();
		event.version = version;
		event.payCode = payCode;
		event.resultId = resultId;
		event.isDianxinUsable = isDianxinUsable;
		event.isMMUsable = isMMUsable;
		event.isUnicomUsable = isUnicomUsable;
		event.payCodeUnicom = payCodeUnicom;
		event.payCodeDianXin = payCodeDianXin;
		event.mmId = mmId;
		event.unicomId = unicomId;
		event.dianxinId = dianxinId;
		return event;
	}

}
