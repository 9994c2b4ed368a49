/*
 * Carries a version byte and an int result id. When run, it prints the id to standard output,
 * passes it to MMUnicomDianxin's nativeDuokuPayBack, and advances the group.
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

public class BaiDuDK_payback extends Event {

	public byte version;
	public int resultId;

	@Override
	public int getEventType() {
		return 1107;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		// resultId is written with writeInt and read with readInt, so its full int range is kept.
		dos.writeInt(resultId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		resultId = dis.readInt();

	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// This logs to standard output on every run, before the native call.
		System.out.println("payback :" + resultId);
		MMUnicomDianxin.getIns().nativeDuokuPayBack(resultId);
		block.next();

	}

	@Override
	public Event copy() {
		BaiDuDK_payback dk = new BaiDuDK_payback();
		dk.version = version;
		dk.resultId = resultId;
		return dk;
	}
}
