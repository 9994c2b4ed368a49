/*
 * Shape that shows one of two child containers according to a database switch. In item drawing,
 * the state can instead depend on a variable or a switch array entry at the item's index. update
 * and updateItem choose currentState and advance it. draw chooses it again and renders it.
 * drawItem sets a flag for the duration of one draw so draw applies the item rules.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BoolGraph extends RectangularGraph {

	public GraphContainer trueState = new GraphContainer();
	public GraphContainer falseState = new GraphContainer();
	public int itemArray;
	public int itemId;
	public int switchId;

	@Override
	public void preload() {
		this.trueState.preload();
		this.falseState.preload();
	}

	/**
	 * Field initializers run in order, so this refers to the falseState object created above.
	 */
	public GraphContainer currentState = falseState;

	boolean isdrawItems = false;
	int curIndex = 0;
	int key = 0;

	/**
	 * State choice: a nonzero itemId compares gVar(itemId) to curIndex; otherwise a nonzero
	 * itemArray uses that switch array entry; otherwise gSwitch[switchId] decides. For example,
	 * itemId 3 with gVar(3)=2 and curIndex 2 picks trueState.
	 */
	public void updateItem(int curIndex, int seqIndex, int time, int count) {
		super.update(0);
		this.curIndex = curIndex;
		this.key = seqIndex;
		// Read even when an item rule overrides it, so switchId must be a valid index.
		boolean result = Database.getIns().gSwitch[this.switchId];
		if(itemId!=0){
			if(Database.getIns().gVar(itemId) == curIndex){
				result = true;
			} else {
				result = false;
			}
		} else if(itemArray!=0){
			result = (Boolean) Database.getIns().switchArray.get(itemArray, curIndex);
		}
		if (result) {
			currentState = trueState;
		} else {
			currentState = falseState;
		}
		this.currentState.updateItem(curIndex, seqIndex, time, count);
	}

	/**
	 * The time argument is ignored; both this graph and the chosen state are advanced with 0.
	 */
	public void update(int time) {
		super.update(0);
		boolean result = Database.getIns().gSwitch[this.switchId];
		if (result) {
			currentState = trueState;
		} else {
			currentState = falseState;
		}
		this.currentState.update(0);
	}

	/**
	 * Intentionally empty; rendering goes through draw, which picks the state first.
	 */
	public void drawLocal(Graphics g) {
	}

	public void drawMotion(Graphics g, float ratio) {
		this.draw(g);
	}

	public void draw(Graphics g) {
		boolean result = Database.getIns().gSwitch[this.switchId];
		// Item rules apply only while drawItem has set isdrawItems.
		if(this.isdrawItems){
			if(itemId!=0){
				if(Database.getIns().gVar(itemId) == curIndex){
					result = true;
				} else {
					result = false;
				}
			} else if(itemArray!=0){
				result = (Boolean) Database.getIns().switchArray.get(itemArray, curIndex);
			}
		}
		if (result) {
			currentState = trueState;
		} else {
			currentState = falseState;
		}
		if (isdrawItems) {
			this.currentState.drawLocalItem(g, 0, 0, this.curIndex, this.key);
		} else {
			this.currentState.drawLocal(g);
		}
	}

	public void load() {
		this.trueState.load();
		this.falseState.load();
	}

	/**
	 * Translates by getX()+posX and getZ()+posY inside a push/pop pair, so g's matrix is restored
	 * afterwards.
	 */
	public void drawItem(Graphics g, int posX, int posY, int curIndex, @SuppressWarnings("hiding") int key) {
		isdrawItems = true;
		this.curIndex = curIndex;
		this.key = key;
		g.pushMatrix();
		g.translate(getX() + posX, getZ() + posY);
		draw(g);
		g.popMatrix();
		isdrawItems = false;
	}

	@Override
	public int getType() {
		return 8;
	}

	/**
	 * Writes the type byte, but readObject does not consume it, so the caller must read it first.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		write(dos);
	}

	/**
	 * This field order must match read.
	 */
	public void write(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeInt(switchId);
		dos.writeInt(itemArray);
		dos.writeInt(itemId);
		this.trueState.writeObject(dos);
		this.falseState.writeObject(dos);
	}

	public void readObject(Reader dis) throws IOException {
		read(dis);
	}

	public void read(Reader dis) throws IOException {
		super.readObject(dis);
		switchId = dis.readInt();
		itemArray = dis.readInt();
		itemId = dis.readInt();
		this.trueState.readObject(dis);
		this.falseState.readObject(dis);
	}

	public Graph copy() {
		return this;
	}
}
