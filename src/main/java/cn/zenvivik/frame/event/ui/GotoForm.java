/*
 * Switches screens as an event step: type 0 opens form formId unless it is -1, type 1 returns to
 * the previous form, and any other type does nothing. Serialization is inherited from HandlePop,
 * tagged 33.
 */
package cn.zenvivik.frame.event.ui;

import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;

public class GotoForm extends HandlePop {

	public int getEventType() {
		return 33;
	}

	public void doEvent(Database engine, EventActor act, EventGroup eg) {
		switch (type) {
		case 0:
			if (formId != -1)
				GameWorld.getIns().gotoForm(formId);
			break;
		case 1:
			GameWorld.getIns().gotoLastForm();
			break;
		}
		eg.next();
	}

	public Event copy() {
		GotoForm event = new GotoForm();
		event.formId = formId;
		event.type = type;
		event.form = form;
		return event;
	}
}
