/*
 * Event with type code 8 that sets one entry of the running actor's interSwitch array to a
 * serialized boolean and then calls next on its group.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SetInterSwitch extends Event {
	public byte id;
	public boolean status;
	
	@Override
	public Event copy() {
		SetInterSwitch ret = new SetInterSwitch();
		ret.id = id;
		ret.status = status;
		return ret;
	}

	@Override
	public void doEvent(Database engine, EventActor actor, EventGroup block) {
		// id is a signed byte, so it must lie in 0..127 and within the array's length, or the
		// assignment throws.
		actor.interSwitch[id] = status;
		block.next();
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		id = dis.readByte();
		status = dis.readBoolean();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(id);
		dos.writeBoolean(status);
	}

	@Override
	public int getEventType() {
		return 8;
	}

}
