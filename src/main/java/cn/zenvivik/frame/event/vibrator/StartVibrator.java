/*
 * Starts a vibration of length time (1000 by default) when the global vibrator is open. It is
 * saved as the event-type byte and an int.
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

public class StartVibrator extends Event {
	public int time = 1000;

	public int getEventType() {
		return 48;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeInt(time);
	}

	public void readObject(Reader dis) throws IOException {
		time = dis.readInt();
	}

	public void doEvent(Database engine, EventActor act, EventGroup eg) {
		// When vibration is switched off the request is skipped, yet eg.next() still runs, so the
		// event group continues either way.
		if (Vibrator.getGlobal().isOpen)
			Vibrator.getGlobal().vibrate(time);
		eg.next();

	}

	public Event copy() {
		StartVibrator event = new StartVibrator();
		event.time = time;
		return event;
	}

}
