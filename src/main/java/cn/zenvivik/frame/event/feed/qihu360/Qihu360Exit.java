/*
 * Event that, when run, passes its varid to BrasaRia's exit handler, prints it and moves the event
 * group on. Its wire form after the writeExtendCmd header is a one-byte version followed by varid
 * written as a short, and readObject reads them back in that order.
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

public class Qihu360Exit extends Event {
	public int varid;
	public int version;

	@Override
	public int getEventType() {
		return 1128;
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(varid);
	}
	@Override
	public void readObject(Reader dis) throws IOException {
	    version = dis.readByte();
	    varid = dis.readShort();
	}
	@Override
	public void doEvent(Database engine, EventActor actorIns, EventGroup block) {
		// next is called only after this call returns, so later events in the group run after it.
		BrasaRia.getIns().qihu360Exit(varid); 
		System.out.println("360Exit:"+varid);
		block.next();
	}
	@Override
	public Event copy() {
		Qihu360Exit event = new Qihu360Exit();
		event.version = version;
		event.varid = varid;
		return event;
	}
}
