/*
 * Passes one login result code to the SDK singleton when run, then advances the group. It is
 * serialized as the extended header plus one int, and that int is read back without the header.
 */
package cn.zenvivik.frame.event.feed.xiaomi;

import cn.zenvivik.extend.XiaomiSDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class XiaomiLogin extends Event{

	/** 0表示登陆成功，1表示登陆失败**/  public int result;  
	
	public int getEventType() {
		return 1066;
	}

	public void writeObject(Writer dos) throws IOException {

		writeExtendCmd(dos, getEventType());
		dos.writeInt(result);
	}

	public void readObject(Reader dis) throws IOException {

		result = dis.readInt();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		
		// Prints a marker line to standard output each time the event runs, before the SDK call.
		System.out.println("BaseFrame xiaomiLogin+++++++++++++");
		XiaomiSDK.getIns().navtiveXiaomiLogin(result);
		block.next();
	}

	public Event copy() {
		XiaomiLogin event = new XiaomiLogin();
		event.result = result;
		return event;
	}

	
}
