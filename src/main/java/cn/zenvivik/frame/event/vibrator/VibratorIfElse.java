/*
 * Condition event that tests the global vibrator: SupportType asks whether the device supports
 * vibration, and OpenType asks whether vibration is switched on. Its info is one type byte.
 */
package cn.zenvivik.frame.event.vibrator;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import cn.zenvivik.vibrator.Vibrator;

import java.io.IOException;

public class VibratorIfElse extends BaseIfElse {
	public static final byte OpenType = 0;
	public static final byte SupportType = 1;
	public byte type = OpenType;

	public void writeInfo(Writer dos) throws IOException {
		dos.writeByte(type);
	}

	public void readInfo(Reader dis) throws IOException {
		type = dis.readByte();
	}

	public BaseIfElse getCopy() {
		VibratorIfElse event = new VibratorIfElse();
		event.type = type;
		return event;
	}

	public boolean handleEvent(Database engine, EventActor act, EventGroup eg) {
		// Any type other than SupportType, unknown values included, falls through to the open
		// check.
		return type == SupportType ? Vibrator.getGlobal().supportsVibrator() : Vibrator.getGlobal().isOpen();
	}

	public int getEventType() {
		return 51;
	}
}
