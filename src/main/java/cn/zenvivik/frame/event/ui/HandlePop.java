/*
 * Opens (type 0) or closes (type 1) a pop-up window as an event step. It is saved as the
 * event-type byte, one byte for type and a short form id. GotoForm reuses these fields and this
 * format.
 */
package cn.zenvivik.frame.event.ui;

import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class HandlePop extends Event {
	public Object form;

	public int type = 0;

	public int formId = 0;// form id

	public int getEventType() {
		return 34;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeShort(formId);
	}

	/**
	 * Reads no event-type byte, so the caller must already have consumed the one writeObject
	 * writes first.
	 */
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		formId = dis.readShort();
	}
	
	public void doEvent(Database engine, EventActor act, EventGroup eg) {
		switch (type) {
		case 0:
			if (formId != -1)
				GameWorld.getIns().addPopWindow(formId);
			break;
		case 1:
			GameWorld.getIns().removePopWindow();
			break;
		}
		eg.next();
	}

	public Event copy() {
		HandlePop event = new HandlePop();
		event.formId = formId;
		event.type = type;
		event.form = form;
		return event;
	}
}
