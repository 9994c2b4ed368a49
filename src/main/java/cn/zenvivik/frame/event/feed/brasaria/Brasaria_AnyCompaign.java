/*
 * Sends a version byte and three shorts after the extend command header, and when run passes
 * result, curIndex and curText to the BrasaRia singleton before moving the group on. readObject
 * reads the fields in the same order writeObject writes them, so any change to one must be made to
 * the other.
 */
package cn.zenvivik.frame.event.feed.brasaria;

import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * Passes the campaign result and the current index and text values to the BrasaRia native layer;
 * version is stored but not used when the event runs.
 */
public class Brasaria_AnyCompaign extends Event {
	public byte version = 0;
	public short result;
	public short curIndex, curText;

	/**
	 * This type id is written by writeExtendCmd ahead of the payload, so it must not clash with
	 * the ids of the other event classes.
	 */
	@Override
	public int getEventType() {
		return 1118;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(result);
		dos.writeShort(curIndex);
		dos.writeShort(curText);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		result = dis.readShort();
		curIndex = dis.readShort();
		curText = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		BrasaRia.getIns().nativeAnyCompaign(result, curIndex, curText);
		block.next();
	}

	@Override
	public Event copy() {
		Brasaria_AnyCompaign brasaria = new Brasaria_AnyCompaign();
		brasaria.version = version;
		brasaria.result = result;
		brasaria.curIndex = curIndex;
		brasaria.curText = curText;
		return brasaria;
	}
}
