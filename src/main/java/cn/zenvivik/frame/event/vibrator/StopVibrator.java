/*
 * Cancels a running vibration when the global vibrator is open. It has no payload, so only its
 * type byte is written and nothing is read.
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

public class StopVibrator extends Event {

	public int getEventType() {
		return 49;
	}

	public void writeObject(Writer dos) throws IOException {
		// Literal 49 matches getEventType(), so the two must change together.
		dos.writeByte(49);
	}

	public void readObject(Reader dis) throws IOException {

	}

	public void doEvent(Database engine, EventActor act, EventGroup eg) {
		if (Vibrator.getGlobal().isOpen)
			Vibrator.getGlobal().cancelVibrate();
		eg.next();
	}

	public Event copy() {
		return new StopVibrator();
	}

}
