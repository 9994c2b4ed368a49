/*
 * Event that stores notification settings in Sys static fields for later use, and then continues
 * the block. After the type byte and the on/off flag, the three strings and result are serialized
 * in a fixed order, and readObject must read them in that same order.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.Sys;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SystemNotification extends Event {
	public boolean isOpenNotification ;
	public String notificationText;
	public String notificationTitle;
	public String notificationContent;
	/**
	 * result is never computed here; it is serialized and copied as is and passed on as
	 * Sys.notificationBindVar.
	 */
	public int result;

	@Override
	public int getEventType() {
		return 128;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeBoolean(isOpenNotification);
		dos.writeString(notificationText);
		dos.writeString(notificationTitle);
		dos.writeString(notificationContent);
		dos.writeInt(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		isOpenNotification = dis.readBoolean();
		notificationText = dis.readString();
		notificationTitle = dis.readString();
		notificationContent = dis.readString();
		result = dis.readInt();
		
		
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// These assignments overwrite any earlier notification settings, so the most recently run
		// event decides them.
		Sys.isSystemNotification = isOpenNotification;
		Sys.notificationBindVar = result;
		Sys.notificationText = notificationText;
		Sys.notificationTitle = notificationTitle;
		Sys.notificationContent = notificationContent;
		System.out.println("++++++++++++++++++doEvent:"+notificationText+" "+notificationTitle);
		block.next();
	}

	@Override
	public Event copy() {
		SystemNotification event = new SystemNotification();
		event.isOpenNotification = isOpenNotification;
		event.notificationContent = notificationContent;
		event.notificationText = notificationText;
		event.notificationTitle = notificationTitle;
		event.result = result;
		return event;
	}

}
