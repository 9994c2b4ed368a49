/*
 * A condition that holds when KeyManage.isPress accepts at least one byte of keys. The array is
 * loaded and saved as a whole, and getCopy gives the copy its own array rather than sharing this
 * one.
 */
package cn.zenvivik.frame.event.key;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.io.KeyManage;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class PressKeyIfElse extends BaseIfElse {
	public byte[] keys = new byte[0];

	public BaseIfElse getCopy() {
		PressKeyIfElse event = new PressKeyIfElse();
		event.keys = new byte[keys.length];
		System.arraycopy(keys, 0, event.keys, 0, keys.length);
		return event;
	}

	public int getEventType() {
		return 0x13;
	}

	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		boolean result = false;
		// A single key is tested directly, which gives the same answer as the loop. An empty array
		// skips the loop and returns false.
		if (keys.length == 1) {
			result = KeyManage.isPress(keys[0]);
			return result;
		}
		for (int i = 0; i < keys.length; i++) {
			if (KeyManage.isPress(keys[i])) {
				result = true;
				break;
			}
		}

		return result;
	}

	public void readInfo(Reader dis) throws IOException {
		keys = dis.readArray();
	}

	public void writeInfo(Writer dos) throws IOException {
		dos.writeArray(keys);
	}

}
