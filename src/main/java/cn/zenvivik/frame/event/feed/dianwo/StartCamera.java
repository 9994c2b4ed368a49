/*
 * Defines a one-field event that calls creatCamera on the global Driver and then advances its
 * event group. StopCamera has the same layout under a different type code.
 */
package cn.zenvivik.frame.event.feed.dianwo;

import cn.zenvivik.Driver;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class StartCamera extends Event {
	public byte version=0;
	
	@Override
	public int getEventType() {
		return 1125;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos,getEventType());
		dos.writeByte(version);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version = dis.readByte();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Driver.getGloble().creatCamera();
		// next is called as soon as creatCamera returns, whatever that call did.
		block.next();
	}

	@Override
	public Event copy() {
		StartCamera sr = new StartCamera();
		sr.version = this.version;
		return sr;
	}

}
