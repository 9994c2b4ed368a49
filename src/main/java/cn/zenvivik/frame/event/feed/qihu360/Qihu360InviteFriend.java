/*
 * Event carrying only a one-byte version; running it triggers BrasaRia's invite-friend call,
 * prints a log line and advances the group.
 */
package cn.zenvivik.frame.event.feed.qihu360;

import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 邀请好友
 */
public class Qihu360InviteFriend extends Event {
	
	/**
	 * This is the only payload after the header, and doEvent never reads it.
	 */
	public  byte version=0;

	@Override
	public int getEventType() {
		return 1131;
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
	}
	@Override
	public void readObject(Reader dis) throws IOException {
	    version = dis.readByte();
	}
	@Override
	public void doEvent(Database engine, EventActor actorIns, EventGroup block) {
		// The call takes no arguments, so none of this event's state reaches it.
		BrasaRia.getIns().qihu360InviteFriend(); 
		System.out.println("360InviteFried");
		block.next();
	}
	@Override
	public Event copy() {
		Qihu360InviteFriend qh = new Qihu360InviteFriend();
		qh.version = version;
		return qh;
	}
}
