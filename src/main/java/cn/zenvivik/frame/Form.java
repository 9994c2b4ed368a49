/*
 * A screen made of Pages, held in its EntityList, that GameWorld enters, exits, updates and draws;
 * update and draw pass to every Page in list order. enter and exit first call MouseManage.update
 * and HandShankeManage.update. They then run the createPage or destroyPage action of the global
 * event at parentID, if there is one, and after that the form's own. writeObject and readObject
 * must mirror each other: base entity data, fill color, page count and pages, then a one-byte flag
 * that tells whether an event follows.
 */
package cn.zenvivik.frame;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Form extends EntityList {
	public static Transform2D trans = new Transform2D();
	public static Vector2f src = new Vector2f();
	public static Vector2f des = new Vector2f();

	public EventActor event; //事件
	public int color = 0xffffffff; // 如果填充色为透明，则不填充
	/**
	 * Index into the Database globalEvent list; -1 means the form has no parent event.
	 */
	public int parentID = -1;

	public Form() {
	}

	public void enter() {
		MouseManage.update();
		HandShankeManage.update();
		if ( parentID != -1 ) {
			EventActor ea = (EventActor)Database.getIns().globalEvent.elementAt(parentID);
			if ( ea != null ) {
				if ( ea.createPage != null ) {
					// The parent's action is given this form's own event, not the parent event.
					ea.createPage.doEvent(Database.getIns(), event);
				}
			}
		}
		if ( event != null ) {
			if ( event.createPage != null ) {
				event.createPage.doEvent(Database.getIns(), event);
			}
		}

		// Pages are loaded only after both create actions have run.
		for ( int i = 0; i < size(); i++ ) {
			Page p = (Page)get(i);
			p.load();
		}
	}

	public void exit() {
		MouseManage.update();
		HandShankeManage.update();
		
		if ( parentID != -1 ) {
			EventActor ea = (EventActor)Database.getIns().globalEvent.elementAt(parentID);
			if ( ea != null ) {
				if ( ea.destroyPage != null ) {
					ea.destroyPage.doEvent(Database.getIns(), event);
				}
			}
		}
		if ( event != null ) {
			if ( event.destroyPage != null ) {
				event.destroyPage.doEvent(Database.getIns(), event);
			}
		}
	}

	public void update(int time) {
		if ( event != null ) {
			event.update();
		}
		for ( int i = 0; i < size(); i++ ) {
			Page p = (Page)get(i);
			p.update(time);
		}
	}

	public void draw(Graphics g) {
		// Only the low 24 bits are compared, so alpha is ignored: both 0x00ff00ff and 0xffff00ff
		// skip clearing, while the default 0xffffffff clears with that color.
		if ( (color & 0xffffff) != 0xff00ff ) {
			g.setColor(color);
			g.clearBg();
		}
		for ( int i = 0; i < size(); i++ ) {
			Page p = (Page)get(i);
			p.draw(g);
		}
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeInt(color);
		dos.writeShort(size());
		for ( int i = 0; i < size(); i++ ) {
			Page p = (Page)get(i);
			p.writeObject(dos);
		}
		
		if ( event == null ) {
			dos.writeByte(0);
		} else {
			dos.writeByte(1);
			event.writeObject(dos);
		}
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		color = dis.readInt();
		int size = dis.readShort();
		for ( int i = 0; i < size; i++ ) {
			Page p = new Page();
			p.readObject(dis);
			add(p);
		}
		// Any byte other than 1 means no event data follows, and event is left as it was.
		if ( dis.readByte() == 1 ) {
			event = new EventActor(null);
			event.readObject(dis);
		}
	}
}
