/*
 * Event with no payload that asks the Game instance to exit. Only the type byte is written, and
 * readObject reads nothing.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.Game;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ExitGame extends Event {

	@Override
	public int getEventType() {
		return 52;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Game.getIns().exit();
		// block.next() follows exit(), just as the other Event subclasses here advance their block
		// after acting.
		block.next();
	}

	@Override
	public Event copy() {
		return new ExitGame();
	}

}
