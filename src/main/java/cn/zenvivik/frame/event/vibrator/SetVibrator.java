/*
 * Turns the global vibrator's open flag on or off as an event step, saved as the event-type byte
 * followed by one boolean.
 */
package cn.zenvivik.frame.event.vibrator;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import cn.zenvivik.vibrator.Vibrator;

import java.io.IOException;

public class SetVibrator extends Event {
	public boolean isOpen = true;

	public int getEventType() {
		return 50;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeBoolean(isOpen);
	}

	public void readObject(Reader dis) throws IOException {
		isOpen = dis.readBoolean();
	}

	public void doEvent(Database engine, EventActor act, EventGroup eg) {
		// The flag set here gates StartVibrator and StopVibrator, which do nothing while it is
		// false.
		Vibrator.getGlobal().setOpen(isOpen);
		eg.next();
	}

	public Event copy() {
		SetVibrator event = new SetVibrator();
		event.isOpen = isOpen;
		return event;
	}
}
