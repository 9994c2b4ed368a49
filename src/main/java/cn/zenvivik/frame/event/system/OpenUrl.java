/*
 * Event that resolves a text-table entry to a URL string, hands it to the native layer's openURL,
 * and then continues the block. The stream is the type byte, then the type field as a byte, then
 * url as a short; the type field is carried through read, write and copy, but doEvent does not
 * consult it.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.Machine;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class OpenUrl extends Event {

	public short url=0;
	public byte type=0;
	public String constName="<空>";
	
	@Override
	public int getEventType() {
		return 100;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeByte(type);
		dos.writeShort(url);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type=dis.readByte();
		url=dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Machine.getNative().openURL(engine.getText(url));
		block.next();
	}

	@Override
	public Event copy() {
		OpenUrl url=new OpenUrl();
		url.type=this.type;
		url.url=this.url;
		return url;
	}

}
