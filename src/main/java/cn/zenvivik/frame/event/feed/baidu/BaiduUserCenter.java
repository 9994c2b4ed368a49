/*
 * Event that opens the user centre through the BaiduPaySDK singleton, passing one int result
 * value, and then advances the group.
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

public class BaiduUserCenter extends Event {
	public int result;

	@Override
	public int getEventType() {
		return 1065;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		// This int is the whole payload after the command header, so readObject reads it alone.
		dos.writeInt(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		result = dis.readInt();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		System.out.println("baidu user center :" + result);
		// The result value is forwarded unchanged; no database text is looked up for this event.
		BaiduPaySDK.getIns().nativeBaiduUserCenter(result);
		block.next();
	}

	@Override
	public Event copy() {
		BaiduUserCenter baidu = new BaiduUserCenter();
		baidu.result = result;
		return baidu;
	}

}
