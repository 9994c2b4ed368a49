/*
 * Copies a physics query about the current map into a global switch. With type IsSleep, doEvent
 * stores Map.curMap.isAllSleep() in engine.gSwitch[varId1], and nothing is written when no map is
 * loaded. The serialized form is the type byte, then varId1 and varId2 as shorts.
 */
package cn.zenvivik.frame.event.map;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class GetPhysInfo extends Event {

	public static final byte IsSleep = 0;
	public byte type = 0;
	public int varId1;
	public int varId2;

	public int getEventType() {
		return 108;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeShort(varId1);
		dos.writeShort(varId2);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		varId1 = dis.readShort();
		varId2 = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {

		// 如果当前现场不为空
		if (Map.curMap != null) {
			switch (type) {
				case IsSleep:
					engine.gSwitch[varId1] = Map.curMap
							.isAllSleep();
					break;
			}
		}

		// Called outside the map check, so the group continues either way.
		block.next();
	}

	public Event copy() {
		GetPhysInfo event = new GetPhysInfo();
		event.type = type;
		event.varId1 = varId1;
		event.varId2 = varId2;

		return event;
	}
}
