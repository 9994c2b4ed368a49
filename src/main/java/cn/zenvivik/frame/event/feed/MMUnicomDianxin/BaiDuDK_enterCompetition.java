/*
 * Stores a single result id with a version byte. When run, it passes the result id to
 * MMUnicomDianxin's nativeShowDuokuTipWindows and then advances the group.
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

public class BaiDuDK_enterCompetition extends Event{
	public int version;
	public int resultId;
	@Override
	public int getEventType() {
		return 1101;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		this.writeExtendCmd(dos, getEventType());	
		dos.writeByte(version);
		// resultId is written as a short and read back with readShort, so it must fit in 16 bits.
		dos.writeShort(resultId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		resultId = (int)dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// block.next() follows straight after this call returns, so nothing here waits on any
		// outcome.
		MMUnicomDianxin.getIns().nativeShowDuokuTipWindows(resultId);
		block.next();
		
	}

	@Override
	public Event copy() {
		BaiDuDK_enterCompetition dk = new BaiDuDK_enterCompetition();
		dk.version = version;
		dk.resultId = resultId;
		return dk;
	}

}
