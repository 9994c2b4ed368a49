/*
 * Base for graphs drawn once per item position by a container. drawItem sets the global variable
 * varId to the item index, or to that index's varArray entry when itemArray is nonzero, then
 * translates to the position and calls draw. Subclasses read that variable and isdrawItems while
 * drawing.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 数组图符基类 , 可以持有图符数组，和显示数组位置的变量表本图符显示循环显示图符数组的时候，变量中会持有数组的索引位置
 */
public abstract class ArrayItemGraph extends RectangularGraph {
	public int varId = 0;

	public int itemArray;

	/**
	 * True only for the duration of the draw call inside drawItem.
	 */
	boolean isdrawItems = false;
	int curIndex = 0;

	int key = 0;
	
	public void drawItem(Graphics g, int posX, int posY, int curIndex, int seqIndex) {
		isdrawItems = true;
		this.curIndex = curIndex;
		key = seqIndex;
		g.pushMatrix();
		g.translate(posX, posY);
		Database.getIns().gVarSet(varId,curIndex);
		if (itemArray != 0) {
			// Overwrites the raw index with the mapped value; an itemArray of 0 means no mapping.
			Database.getIns().gVarSet(varId, ((Integer)(Database.getIns().varArray.get(itemArray,curIndex))).intValue());
		}
		draw(g);
		// varId keeps the last item's value after the call.
		g.popMatrix();
		isdrawItems = false;
	}

	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeInt(varId);
		dos.writeInt(itemArray);
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		varId = dis.readInt();
		itemArray = dis.readInt();
	}
}
