/*
 * Animated scene object that draws frames of the Animation named by aniRes and advances one tick
 * per update. nextFrame walks the current action's frames and reports when it wraps. drawLocal can
 * switch animation and action from game variables. Collision boxes and reference points come from
 * per-frame data and are mirrored when flag 1 is set. updateBodyDef rebuilds physics fixtures for
 * the current action.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.PhysBodyDef;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Vector;

import org.jbox2d.dynamics.FixtureDef;

public class Actor extends Graph {
	/**
	 * Bumped by every copy() so that each clone gets a distinct name.
	 */
	public static int count = 0;
	public int classId;

	public short aniRes;
	public Animation ani;
	public int index;
	public int curAction;
	public int curFrame;
	public int duration; // frame duration
	/**
	 * When nonzero, otherAni and otherAct are variable ids; drawLocal reads the animation and
	 * action to show from them.
	 */
	public int otherAni;
	public int otherAct;

	protected short[] activeBox; // the range for altering attack state
	public boolean actionOver = false;
	public int at = 0;
	public int timePerFrame = 100;// frame duration in ms
	protected int layer;

	public void preload() {
		if (ani == null)
			ani = Database.getIns().getAnimation(aniRes);
		ani.load();
	}

	@Override
	public void updateBodyDef() {
		if (bodydef != null) {
			bodydef.position.set(getX(), getZ());
			bodydef.angle = FastMath.toRadians(rotY);
			Vector aniFixtures = Database.getIns().aniPhys[aniRes][curAction];
			// Fixtures are cleared first so that repeated calls replace them instead of piling up.
			// Each new one copies the current action's template, with its shape fitted to center,
			// scale and flags 1 and 2.
			bodydef.fixtures.removeAllElements();
			for (int i = 0; i < aniFixtures.size(); i++) {
				FixtureDef fDef = (FixtureDef) aniFixtures.elementAt(i);
				FixtureDef def = new FixtureDef();
				PhysBodyDef.copy(fDef, def);
				def.shape = PhysBodyDef.update(fDef.shape, getCenterX(),
						getCenterZ(), getScaleX(), getFlag(1),
						getFlag(2));
				bodydef.add(def);
			}
		}
	}

	public Actor() {
	}

	public Actor(Animation _ani, int actionIndex, int FrameIndex) {
		ani = _ani;
		this.curAction = actionIndex;
		this.curFrame = FrameIndex;
	}

	public Actor(Animation _ani, int actionIndex, int x, int y) {
		ani = _ani;
		this.curAction = actionIndex;
		// Starts on the first frame of the given action; the y argument is stored as Z.
		this.curFrame = ani.getFrame(curAction, 0);
		this.setX(x);
		this.setZ(y);
	}

	/*
	 * Mirroring is not applied to the active box.
	 */

	public void getActiveBox(short[] tempBox) {
		// Offsets the local box by position into [x1, z1, x2, z2]; copyTo shares this same array
		// with clones, as it shares ani.
		tempBox[0] = (short) (activeBox[0] + getX());
		tempBox[1] = (short) (activeBox[1] + getZ());
		tempBox[2] = (short) (activeBox[2] + getX());
		tempBox[3] = (short) (activeBox[3] + getZ());
	}

	public Graph copy() {
		count++;
		Actor act = new Actor();
		act.setName(this.getCopyName(count));
		this.copyTo(act);
		return act;
	}

	public void copyTo(Actor clone) {
		super.copyTo(clone);
		clone.ani = this.ani;
		clone.layer = this.layer;
		clone.aniRes = this.aniRes;
		clone.index = this.index;
		clone.curAction = this.curAction;
		clone.curFrame = this.curFrame;
		clone.duration = this.duration;
		clone.classId = this.classId;
		clone.activeBox = this.activeBox;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public void drawLocal(Graphics g) {
		// Runs before the flag-4 hide check, so a hidden actor still tracks its variables.
		if (otherAni != 0) {
			int aniId = (int) Database.getIns().gVar(otherAni);
			int actId = (int) Database.getIns().gVar(otherAct);
			// E.g. variable 5 holding 12 with otherAni = 5 and aniRes = 7 switches to animation 12
			// and restarts the action at its first frame.
			if (aniId != aniRes) {
				aniRes = (short) aniId;
				ani = Database.getIns().getAnimation(aniRes);
				curAction = actId;
				curFrame = ani.getFrame(curAction, 0);
				duration = 0;
				index = 0;
			} else if (actId != curAction) {
				curAction = actId;
				curFrame = ani.getFrame(curAction, 0);
				duration = 0;
				index = 0;
			}
		}
		// flag 4 suppresses drawing
		if (getFlag(4))
			return;
		if (ani == null) {
			ani = Database.getIns().getAnimation(aniRes);
			curFrame = ani.getFrame(this.curAction, 0);
		}
		ani.drawFrame(g, 0, 0, this.curFrame, getFlag(1),
				getFlag(2));
	}

	public int getCurActionFramesCount() {
		return ani.m_nFrames[this.curAction];
	}

	public boolean nextFrame() {
		boolean over = false;
		this.duration += 1;
		// (index << 1) + 1 picks the second of the two values stored per frame, the number of
		// calls that frame lasts; a value of 2 advances every second call.
		if (this.duration >= this.ani.m_actions[this.curAction][(this.index << 1) + 1]) {
			this.index += 1;
			if (this.index > this.ani.m_nFrames[this.curAction] - 1) {
				// Without flag 8 the action loops to index 0 and reports over; with flag 8 it
				// holds the last frame and never reports over. E.g. with 3 frames, index 3 > 2
				// lands here.
				if (!this.getFlag(8)) {
					this.index = 0;
					over = true;
				} else {
					this.index -= 1;
				}
			}
			this.curFrame = this.ani.getFrame(this.curAction, this.index);
			this.duration = 0;
			return over;
		}
		return over;
	}

	public void changeAction(int actionID, boolean forced) {
		// The same action is a no-op unless forced, so repeated calls don't restart it; a real
		// change also clears at and actionOver.
		if (actionID != this.curAction || forced) {
			this.curAction = actionID;
			this.index = 0;
			this.duration = 0;
			this.curFrame = ani.getFrame(this.curAction, 0);
			at = 0;
			actionOver = false;
		}
	}

	boolean pause = false;

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void update(int et) {
		// Pausing stops both the frame advance and Graph's update; frame timing counts calls, not
		// et.
		if (!pause) {
			if (ani == null) {
				ani = Database.getIns().getAnimation(aniRes);
				this.curFrame = ani.getFrame(this.curAction, 0);
			}
			this.actionOver = this.nextFrame();
			super.update(et);
		}
	}

	public boolean getColBox(int num, short[] tempBox) {
		// Four shorts per rectangle (x, y, w, h); false if rectangle num is absent. The output is
		// world [left, top, right, bottom]: x 10, w 20 at X 100 gives 110..130, or 70..90 when
		// mirrored.
		if (ani.colRects[this.curFrame].length >= (num + 1) * 4) {
			if (!getFlag(1))
				tempBox[0] = (short) (ani.colRects[this.curFrame][num * 4] + getX());
			else
				tempBox[0] = (short) (getX() - (ani.colRects[this.curFrame][num * 4] + ani.colRects[this.curFrame][num * 4 + 2]));
			tempBox[1] = (short) (ani.colRects[this.curFrame][num * 4 + 1] + getZ());
			short sw = ani.colRects[this.curFrame][num * 4 + 2];
			tempBox[2] = (short) (tempBox[0] + sw);
			tempBox[3] = (short) (tempBox[1] + ani.colRects[this.curFrame][num
					* 4 + 3]);
			return true;
		} else
			return false;
	}

	public boolean getRefPoint(int num, short[] refPoint) {

		// Two shorts per point; mirroring reflects x about the actor's X, so local 15 at X 100
		// gives 85.
		if (ani.refPoints[this.curFrame].length >= (num + 1) * 2) {
			if (!getFlag(1))
				refPoint[0] = (short) (ani.refPoints[this.curFrame][num * 2] + getX());
			else
				refPoint[0] = (short) (getX() - ani.refPoints[this.curFrame][num * 2]);
			refPoint[1] = (short) (ani.refPoints[this.curFrame][num * 2 + 1] + getZ());
			return true;
		}
		return false;
	}

	public int getActionIndex() {
		return this.curAction;
	}

	public void getBoundBox(short[] tempBox) {
		// Unlike getColBox, this uses the first rectangle in local coordinates and leaves it as
		// [x, y, w, h]. tempBox is untouched when the frame has no rectangle.
		if (ani.colRects[this.curFrame].length >= 4) {
			if (!getFlag(1))
				tempBox[0] = ani.colRects[this.curFrame][0];
			else
				tempBox[0] = (short) -(ani.colRects[this.curFrame][0] + ani.colRects[this.curFrame][2]);
			tempBox[1] = ani.colRects[this.curFrame][1];
			tempBox[2] = ani.colRects[this.curFrame][2];
			tempBox[3] = ani.colRects[this.curFrame][3];
		}
	}

	public int getType() {
		return 1;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// Tag 1 matches getType(). readObject reads no tag, then takes the fields in this same
		// order.
		dos.writeByte(1);
		super.writeObject(dos);
		dos.writeShort(aniRes);
		dos.writeShort(curAction);
		dos.writeInt(otherAni);
		dos.writeInt(otherAct);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		aniRes = dis.readShort();
		curAction = dis.readShort();
		this.otherAni = dis.readInt();
		this.otherAct = dis.readInt();
	}

	public void finishLoad() {
	}

	public boolean isActionOver() {
		return actionOver;
	}
}
