/*
 * A condition on key clicks, chosen by type: 0 tests KeyManage.hasClick and ignores keys, while 1
 * holds when any listed key passes KeyManage.isClick. type and keys are read and written in that
 * same order, and getCopy clones both, giving the copy its own array.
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

public class ClickKeyIfElse extends BaseIfElse {
	public int type = 0;
	public byte[] keys = new byte[0];

	public BaseIfElse getCopy() {
		ClickKeyIfElse event = new ClickKeyIfElse();
		event.type = type;
		event.keys = new byte[keys.length];
		System.arraycopy(keys, 0, event.keys, 0, keys.length);
		return event;
	}

	public int getEventType() {
		return 0x14;
	}

	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		boolean result = false;
		// Any type other than 0 or 1 falls through and returns false, and type 1 with an empty
		// keys array also gives false.
		switch (type) {
		case 0:
			result = KeyManage.hasClick();
			break;
		case 1:
			if (keys.length == 1) {
				result = KeyManage.isClick(keys[0]);
				break;
			}
			for (int i = 0; i < keys.length; i++) {
				if (KeyManage.isClick(keys[i])) {
					result = true;
					break;
				}
			}

			break;
		}
		return result;
	}

	public void readInfo(Reader dis) throws IOException {
		type = dis.readByte();
		keys = dis.readArray();
	}

	public void writeInfo(Writer dos) throws IOException {
		dos.writeByte(type);
		dos.writeArray(keys);
	}

}
