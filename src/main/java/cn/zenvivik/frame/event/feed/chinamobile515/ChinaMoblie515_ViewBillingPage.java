/*
 * Script event that opens a billing view through ChinaMobile515.runBillingView and then advances
 * the event group. After the type 1045 header it writes version, billingIndex, isUseSms,
 * isRepeate, resultid and isMonthly, and readObject reads them in that order. A field added to one
 * method must therefore go at the same position in the other.
 */
package cn.zenvivik.frame.event.feed.chinamobile515;

import cn.zenvivik.extend.ChinaMobile515;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ChinaMoblie515_ViewBillingPage extends Event{
    public byte version = 0;
    public String billingIndex;
    public boolean isUseSms = false;
    public boolean isRepeate = false;
    public short resultid;
    public boolean isMonthly = false;
	public int getEventType() {
		return 1045;
	}

	public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos, getEventType());
        dos.writeByte(version);
        dos.writeString(billingIndex);
        dos.writeBoolean(isUseSms);
        dos.writeBoolean(isRepeate);
        dos.writeShort(resultid);
        dos.writeBoolean(isMonthly);
	}

	public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
        billingIndex = dis.readString();
        isUseSms = dis.readBoolean();
        isRepeate = dis.readBoolean();
        resultid = dis.readShort();
        isMonthly = dis.readBoolean();
	}

	/**
	 * The argument order differs from the field and wire order: the two flags come first, then
	 * billingIndex, resultid and isMonthly. Keep both orders straight when editing.
	 */
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
        ChinaMobile515.runBillingView(isUseSms,isRepeate,billingIndex,resultid,isMonthly);
		block.next();
	}

	public Event copy() {
        ChinaMoblie515_ViewBillingPage event = new ChinaMoblie515_ViewBillingPage();
        event.version = version;
        event.billingIndex = billingIndex;
        event.isUseSms = isUseSms;
        event.isRepeate = isRepeate;
        event.resultid = resultid;
        event.isMonthly = isMonthly;
		return event;
	}
	
	
}
