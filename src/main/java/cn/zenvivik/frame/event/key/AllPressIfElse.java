/*
 * A condition that holds when KeyManage.isAllPress accepts the whole keys array. readInfo loads
 * the array and writeInfo saves it as a single array, and getCopy duplicates it.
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

public class AllPressIfElse extends BaseIfElse {
	public byte[] keys = new byte[0];

	public BaseIfElse getCopy() {
		AllPressIfElse event = new AllPressIfElse();
		// A fresh array keeps the copy from sharing keys with this condition, so editing one
		// leaves the other unchanged.
		event.keys = new byte[keys.length];
		System.arraycopy(keys, 0, event.keys, 0, keys.length);
		return event;
	}

	public int getEventType() {
		return 0x12;
	}

	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		return KeyManage.isAllPress(keys);
	}

	public void readInfo(Reader dis) throws IOException {
		keys = dis.readArray();
	}

	public void writeInfo(Writer dos) throws IOException {
		dos.writeArray(keys);
	}

}
