/*
 * Carries a version byte and one short value, varid. When run, it passes varid to
 * MMUnicomDianxin's nativeExitGame and then advances the group.
 */
package cn.zenvivik.frame.event.feed.MMUnicomDianxin;

import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BaiduDK_exitGame extends Event {
	public int version;
	public int varid;
	@Override
	public int getEventType() {
		return 1069;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		// varid travels as a short, so only values in the 16-bit range are kept after readObject.
		dos.writeShort(varid);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		varid = (int)dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// varid is passed as stored, without any engine lookup. block.next() follows in the same
		// call.
		MMUnicomDianxin.getIns().nativeExitGame(varid);
		block.next();
		
	}

	@Override
	public Event copy() {
		BaiduDK_exitGame event = new BaiduDK_exitGame();
		event.version = version;
		event.varid = varid;
		return event;
	}

}
