/*
 * Builds a one-form test world whose event lists are triggered by global switches, and fires them
 * one frame at a time. run gives page i the condition gSwitch[i]. fire(i) turns that switch on,
 * steps exactly one frame and turns it off again, so list i runs once.
 */
package cn.zenvivik;

import java.io.IOException;

import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventPage;

/**
 * A world of one form whose image graph has one auto page per event list; page i runs while
 * gSwitch[i] is on, so fire(i) runs list i in one frame. Switches past the lists are the test's own.
 */
public class EventWorlds {

	/** Image 0 is "start", the form's image; vars variables at 0. */
	public static Database database(int vars, String... texts) {
		Database db = Worlds.database(new String[] { "start" }, texts);
		db.setGVar(new float[vars]);
		return db;
	}

	public static GameAppBase run(Database db, Event[]... lists) throws IOException {
		// The array is replaced only when it has fewer slots than there are lists, and a new array
		// starts with every switch off.
		if (db.gSwitch.length < lists.length) {
			db.gSwitch = new boolean[lists.length];
		}
		Form form = Worlds.form("events", 0xff000000, 0, 0, 0, 8, 8, 0, 0xffffffff);
		EventActor actor = new EventActor("events");
		actor.page = new EventPage[lists.length];
		for (int i = 0; i < lists.length; i++) {
			actor.page[i] = Worlds.page(i, lists[i]);
		}
		// The actor goes on the form's image graph, which shows image 0, "start", from database().
		Worlds.image(form).setEvent(actor);
		return Worlds.run(db, Worlds.world(form));
	}

	public static void fire(int list) {
		Database.getIns().gSwitch[list] = true;
		Worlds.frames(1);
		Database.getIns().gSwitch[list] = false;
	}
}
