/*
 * Event carrying one payment request with settings for several channels: short text ids for pay
 * codes, price and title, plus boolean switches. writeObject and readObject handle the fields in
 * one fixed order after the command header, and copy duplicates each field. doEvent turns the text
 * ids into strings through engine.getText, hands the strings and flags to the MMUnicomDianxin
 * singleton, and then moves the group on.
 */
package cn.zenvivik.frame.event.feed.YDUnicomDianxin;

import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class YDUnicomDianxinPay extends Event {
	public byte version = 0;
	/**
	 * Holds a text id, not the code itself; doEvent turns it into a string with engine.getText.
	 */
	public short ydPayCode;// String
	public boolean isSms = true;// boolean
	public boolean isYdRepeat = true;// boolean

	public short duokuPayCode;// String
	public short duokuPrice;
	public short duokuTitle;
	public boolean isDuokuRepeat = true;// boolean

	public short UnicomPayCode;// String
	public short DianxinPayCode;// String

	public boolean isYd = true;// boolean
	public boolean isBaidu = true;// boolean
	public boolean isUnicom = true;// boolean
	public boolean isDianxin = true;// boolean

	/**
	 * Passed to the native pay call unchanged as a short, unlike the pay code fields, which are
	 * looked up as text first.
	 */
	public short resultId;

	@Override
	public int getEventType() {
		return 1108;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(ydPayCode);
		dos.writeBoolean(isSms);
		dos.writeBoolean(isYdRepeat);
		dos.writeShort(duokuPayCode);
		dos.writeShort(duokuPrice);
		dos.writeShort(duokuTitle);
		dos.writeBoolean(isDuokuRepeat);
		dos.writeShort(UnicomPayCode);
		dos.writeShort(DianxinPayCode);
		dos.writeBoolean(isYd);
		dos.writeBoolean(isBaidu);
		dos.writeBoolean(isUnicom);
		dos.writeBoolean(isDianxin);
		dos.writeShort(resultId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		ydPayCode = dis.readShort();
		isSms = dis.readBoolean();
		isYdRepeat = dis.readBoolean();
		duokuPayCode = dis.readShort();
		duokuPrice = dis.readShort();
		duokuTitle = dis.readShort();
		isDuokuRepeat = dis.readBoolean();
		UnicomPayCode = dis.readShort();
		DianxinPayCode = dis.readShort();
		isYd = dis.readBoolean();
		isBaidu = dis.readBoolean();
		isUnicom = dis.readBoolean();
		isDianxin = dis.readBoolean();
		resultId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// duokuPrice is also a text id, so the price reaches the native call as a string, not a
		// number.
		String tempYdCode = engine.getText(ydPayCode);
		String propsId = engine.getText(duokuPayCode);
		String price = engine.getText(duokuPrice);
		String title = engine.getText(duokuTitle);

		String tempUnicom = engine.getText(UnicomPayCode);
		String tempDianxin = engine.getText(DianxinPayCode);
		System.out.println("YDUnicomDianxin:" + tempYdCode + " " + isSms + " "
				+ isYdRepeat + " " + propsId + " " + price + " " + title + " "
				+ tempUnicom + " " + tempDianxin + " " + resultId + " " + isYd + " "
				+ isUnicom + " " + isDianxin);
		MMUnicomDianxin
				.getIns()
				.nativeYdUnicomDianxinPay(tempYdCode, isSms, isYdRepeat,
						propsId, price, title, tempUnicom, tempDianxin, resultId, isYd, isUnicom, isDianxin);
		// block.next() is called as soon as the native call returns; doEvent itself checks no
		// payment result.
		block.next();
	}

	@Override
	public Event copy() {
		YDUnicomDianxinPay yd = new YDUnicomDianxinPay();
		yd.version = version;
		yd.ydPayCode = ydPayCode;
		yd.isSms = isSms;
		yd.isYdRepeat = isYdRepeat;

		yd.duokuPayCode = duokuPayCode;
		yd.duokuPrice = duokuPrice;
		yd.duokuTitle = duokuTitle;
		yd.isDuokuRepeat = isDuokuRepeat;

		yd.DianxinPayCode = DianxinPayCode;
		yd.UnicomPayCode = UnicomPayCode;
		yd.isYd = isYd;
		yd.isBaidu = isBaidu;
		yd.isUnicom = isUnicom;
		yd.isDianxin = isDianxin;
		yd.resultId = resultId;

		return yd;
	}

}
