/*
 * A condition that passes keys and the reset flag to KeyManage.isSequence and returns its answer.
 * The stream holds reset as a boolean before the keys array, so readInfo and writeInfo must keep
 * that order.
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

public class SequeseIfElse extends BaseIfElse {
	public boolean reset = false;
	public byte[] keys = new byte[0];

	public BaseIfElse getCopy() {
		SequeseIfElse event = new SequeseIfElse();
		event.reset = reset;
		// The copy gets its own keys array, so editing one does not change the other.
		event.keys = new byte[keys.length];
		System.arraycopy(keys, 0, event.keys, 0, keys.length);
		return event;
	}

	public int getEventType() {
		return 0x11;
	}

	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		return KeyManage.isSequence(keys, reset);

	}

	public void readInfo(Reader dis) throws IOException {
		reset = dis.readBoolean();
		keys = dis.readArray();
	}

	public void writeInfo(Writer dos) throws IOException {
		dos.writeBoolean(reset);
		dos.writeArray(keys);
	}

}
