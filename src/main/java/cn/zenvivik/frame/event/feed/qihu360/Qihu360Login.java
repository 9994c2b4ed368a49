/*
 * Event that stores a login result code and, when run, hands it to BrasaRia's login handler, logs
 * it and continues the group; the wire form is a version byte followed by the result as a short.
 */
package cn.zenvivik.frame.event.feed.qihu360;

import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 *登录 
 */
public class Qihu360Login extends Event {

	public byte version=0;
	/**
	 * Set only by readObject or copy; doEvent passes it through unchanged.
	 */
	public short result;

	@Override
	public int getEventType() {
		return 1127;
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(result);
	}
	@Override
	public void readObject(Reader dis) throws IOException {
	    version = dis.readByte();
	    result = dis.readShort();
	}
	@Override
	public void doEvent(Database engine, EventActor actorIns, EventGroup block) {
		BrasaRia.getIns().qihu360Login(result); 
		System.out.println("360Login:"+result);
		block.next();
	}
	@Override
	public Event copy() {
		Qihu360Login qh = new Qihu360Login();
		qh.version = version;
		qh.result = result;
		return qh;
	}
	
}
