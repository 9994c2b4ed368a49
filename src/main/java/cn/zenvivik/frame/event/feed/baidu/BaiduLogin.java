/*
 * Event that asks the BaiduPaySDK singleton to log in with a type, a third-party flag and a result
 * value, and then advances the group. The stream holds the command header, the type as a single
 * byte, the flag, and the result as an int; copy duplicates these three fields.
 */
package cn.zenvivik.frame.event.feed.baidu;

import cn.zenvivik.extend.BaiduPaySDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BaiduLogin extends Event {
	public int type;
	public boolean isThird;
	public int result;
	public boolean isDuoku;

	@Override
	public int getEventType() {
		return 1063;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		// type is an int field, but it is written and read as one byte.
		dos.writeByte(type);
		dos.writeBoolean(isThird);
		dos.writeInt(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		isThird = dis.readBoolean();
		result = dis.readInt();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		System.out.println("baidu Login:" + type + " " + isThird);
		BaiduPaySDK.getIns().nativeBaiduLogin(type, isThird, result);
		block.next();
	}

	@Override
	public Event copy() {
		BaiduLogin event = new BaiduLogin();
		event.type = type;
		event.isThird = isThird;
		event.result = result;
		return event;
	}

}
