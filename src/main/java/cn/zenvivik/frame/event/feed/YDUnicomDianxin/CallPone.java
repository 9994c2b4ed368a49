/*
 * Event that dials a phone number kept in the database's text table. The number is stored as a
 * text id and serialized as a version byte plus that short, and engine.getText turns it into a
 * string only when doEvent runs.
 */
package cn.zenvivik.frame.event.feed.YDUnicomDianxin;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.sms.SMS;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class CallPone extends Event {
	public byte version = 0;
	public short phoneNum;

	@Override
	public int getEventType() {
		return 1112;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(phoneNum);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		phoneNum = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// Because the number is looked up at run time, changing the text entry changes the dialled
		// number without re-encoding the event.
		String numStr = engine.getText(phoneNum);
		System.out.println("call phone:" + numStr);
		SMS.callPone(numStr);
		block.next();
	}

	@Override
	public Event copy() {
		CallPone cp = new CallPone();
		cp.version = version;
		cp.phoneNum = phoneNum;
		return cp;
	}

}
