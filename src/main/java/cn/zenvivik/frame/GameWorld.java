/*
 * A singleton that holds every Form read from the stream and a show stack of forms on screen, with
 * the current form at the bottom and popups above it. gotoForm and gotoLastForm only set nextForm.
 * The next update then exits curForm, replaces the stack with the new form, records lastForm and
 * enters it. Lower stack entries update and draw with Sys system events turned off, and only the
 * top entry runs with them on. readObject must run before update, because it sets curForm.
 */
package cn.zenvivik.frame;

import cn.zenvivik.Sys;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Vector;

//该类为游戏世界，可以管理多个窗口和整个游戏逻辑,可以绘制和更新
public class GameWorld extends EntityList {
	private static GameWorld ins = new GameWorld();
	public Form curForm;
	public Form lastForm;
	public Form nextForm;
	public Vector show = new Vector();


	public void load(Reader r) {
		try {
			readObject(r);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static GameWorld getIns() {
		return ins;
	}

	//打开界面
	public void gotoForm(int id) {
		// id is the form's index in the order readObject added it.
		nextForm = (Form) get(id);
	}

	//回到上一个界面
	public void gotoLastForm() {
		// Before the first switch lastForm is null, so this leaves nextForm null and update
		// changes nothing.
		nextForm = (Form) lastForm;
	}

	//在主界面上添加一个弹出窗口
	public void addPopWindow(int id) {
		MouseManage.update();
		HandShankeManage.update();
		show.addElement(get(id));
	}

	//删除最后弹出窗口
	public void removePopWindow() {
		MouseManage.update();
		HandShankeManage.update();
		// Vector.removeElement drops the first entry equal to the top, and it throws if show is
		// empty.
		show.removeElement(show.lastElement());
	}

	//游戏逻辑更新
	public void update(int t) {
		if (nextForm != null) {
			// The old form's exit runs before the new form's enter, and lastForm keeps the old
			// form.
			curForm.exit();
			show.removeAllElements();
			show.addElement(nextForm);
			lastForm = curForm;
			curForm = nextForm;
			curForm.enter();
			nextForm = null;
		}

		Sys.setOpenSystemEvent(false);
		// The loop stops one short of the end: with show holding [main, popup], only main is
		// updated here.
		for (int i = 0; i < show.size() - 1; i++) {
			((Form)(show.elementAt(i))).update(t);
		}
		Sys.setOpenSystemEvent(true);
		// 最上层的窗口是唯一的可以被操作的,在该窗口内进行逻辑处理
		if (show.size() > 0) {
			((Form)(show.lastElement())).update(t);
		}
	}

	//游戏绘制
	public void draw(Graphics g) {
		Sys.setOpenSystemEvent(false);
		for (int i = 0; i < show.size() - 1; i++) {
			((Form)(show.elementAt(i))).draw(g);
		}
		Sys.setOpenSystemEvent(true);
		if (show.size() > 0) {
			((Form)(show.lastElement())).draw(g);
		}
	}

	public void readPreSize(Reader dis) {
	}

	public void readObject(Reader dis) throws IOException {
		int size = dis.readShort();
        for (int i = 0; i < size; i++ ) {
        	Form f = new Form();
            f.readObject(dis);
            add(f);
        }

        // Index of the form that is entered and shown first after loading.
        int startForm = dis.readShort();
        show.removeAllElements();
		curForm = (Form) get(startForm);
		curForm.enter();
		show.addElement(curForm);
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeShort(size());
		for ( int i = 0; i < size(); i++ ) {
			Entity e = (Entity) get(i);
			e.writeObject(dos);
		}
		dos.writeShort(indexof(curForm));
	}
}
