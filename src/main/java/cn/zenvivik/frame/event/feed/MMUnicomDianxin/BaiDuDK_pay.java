/*
 * Describes a purchase request as a scripted event. The request has four string fields, a repeat
 * flag, an int result id, four usable flags, and six short text ids. doEvent resolves each text id
 * to a string through engine.getText. It hands those strings, with the flags and result id, to
 * MMUnicomDianxin's nativeDuokuPay, then advances the group.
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

public class BaiDuDK_pay extends Event {
	/**
	 * The four usable flags default to true and version to 0, so a new event has every channel
	 * enabled until readObject overwrites them.
	 */
	public byte version = 0;
	public String payCodeMM;
	public String propsId;
	public String price;
	public String title;
	public boolean isRepeat;
	public int resultId;
	public boolean isMMUsable = true;
	public boolean isUnicomUsable = true;
	public boolean isDianxinUsable = true;
	public boolean isDKUsable = true;
	/**
	 * These six shorts are text ids, resolved through engine.getText at run time rather than sent
	 * as text.
	 */
	public short duokuPayCodeMM;
	public short duokuPropsId;
	public short duokuPrice;
	public short duokuTitle;
	public short payCodeUnicom;
	public short payCodeDianxin;

	@Override
	public int getEventType() {
		return 1106;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		this.writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(payCodeMM);
		dos.writeString(propsId);
		dos.writeString(price);
		dos.writeString(title);
		dos.writeBoolean(isRepeat);
		dos.writeInt(resultId);
		dos.writeBoolean(isMMUsable);
		// The wire order differs from declaration order: MM and DK flags, then six shorts, then
		// Unicom and Dianxin flags last. readObject mirrors exactly this sequence.
		dos.writeBoolean(isDKUsable);
		dos.writeShort(duokuPayCodeMM);
		dos.writeShort(duokuPropsId);
		dos.writeShort(duokuPrice);
		dos.writeShort(duokuTitle);
		dos.writeShort(payCodeUnicom);
		dos.writeShort(payCodeDianxin);
		dos.writeBoolean(isUnicomUsable);
		dos.writeBoolean(isDianxinUsable);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		payCodeMM = dis.readString();
		propsId = dis.readString();
		price = dis.readString();
		title = dis.readString();
		isRepeat = dis.readBoolean();
		// Unlike most ids in these events, resultId here is a full int written with writeInt.
		resultId = dis.readInt();
		isMMUsable = dis.readBoolean();
		isDKUsable = dis.readBoolean();
		duokuPayCodeMM = dis.readShort();
		duokuPropsId = dis.readShort();
		duokuPrice = dis.readShort();
		duokuTitle = dis.readShort();
		payCodeUnicom = dis.readShort();
		payCodeDianxin = dis.readShort();
		isUnicomUsable = dis.readBoolean();
		isDianxinUsable = dis.readBoolean();

	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// Each payment string is looked up by its short id when the event runs. For example,
		// duokuPrice = 7 makes price whatever engine.getText(7) returns at that moment.
		String payCodeMM = engine.getText(duokuPayCodeMM);
		String propsId = engine.getText(duokuPropsId);
		String price = engine.getText(duokuPrice);
		String title = engine.getText(duokuTitle);
		String payStrUnicom = engine.getText(payCodeUnicom);
		String payStrDianxin = engine.getText(payCodeDianxin);
		// The parameter order is MM flag, DK flag, then isRepeat, which is not the order of the
		// fields. Any new argument must match nativeDuokuPay's signature position by position.
		MMUnicomDianxin.getIns().nativeDuokuPay(payCodeMM, propsId, price,
				title, resultId, isMMUsable, isDKUsable, isRepeat,
				payStrUnicom, payStrDianxin, isUnicomUsable, isDianxinUsable);
		block.next();
	}

	@Override
	public Event copy() {
		// The copy assigns every serialized field, so a clone round-trips and runs the same way.
		BaiDuDK_pay dk = new BaiDuDK_pay();
		dk.version = version;
		dk.payCodeMM = payCodeMM;
		dk.propsId = propsId;
		dk.price = price;
		dk.title = title;
		dk.isRepeat = isRepeat;
		dk.resultId = resultId;
		dk.isMMUsable = isMMUsable;
		dk.isDKUsable = isDKUsable;
		dk.duokuPayCodeMM = duokuPayCodeMM;
		dk.duokuPropsId = duokuPropsId;
		dk.duokuPrice = duokuPrice;
		dk.duokuTitle = duokuTitle;
		dk.payCodeUnicom = payCodeUnicom;
		dk.payCodeDianxin = payCodeDianxin;
		dk.isUnicomUsable = isUnicomUsable;
		dk.isDianxinUsable = isDianxinUsable;
		return dk;
	}
}
