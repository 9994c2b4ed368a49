/*
 * Number shape that renders an integer with a database font. The value comes from the stored num,
 * a database variable, or, during item drawing, the item's position or an array entry. drawItem
 * sets a flag for one draw so drawLocal applies the item rules. Its fields serialize after the
 * rectangle data in a fixed order.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.font.Font;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class NumGraph extends RectangularGraph {
	public int num = 0;
	public int color;
	public int layout;
	public int fontId = 0;
	public int otherID;
	public int itemArrayId;
	public boolean itemNumSort;

	@Override
	public int getType() {
		return 36;
	}

	boolean isdrawItems = false;
	int curIndex = 0;
	int key = 0;

	@Override
	public void drawItem(Graphics g, int posX, int posY, int curIndex, int key) {
		isdrawItems = true;
		this.curIndex = curIndex;
		this.key = key;
		super.drawItem(g, posX, posY, curIndex, key);
		isdrawItems = false;
	}

	/**
	 * The later rule wins: otherID sets num, then item mode overrides it. itemNumSort shows
	 * curIndex+1 (index 0 shows 1); otherwise a nonzero itemArrayId reads varArray. num keeps the
	 * last shown value.
	 */
	@Override
	public void drawLocal(Graphics g) {
		Font font = Database.getIns().getFont(fontId);
		if (otherID != 0) {
			num = (int) Database.getIns().gVar(otherID);
		}
		if (isdrawItems) {
			if (itemNumSort) {
				num = curIndex + 1;
			} else if (itemArrayId != 0) {
				num = (Integer) Database.getIns().varArray.get(itemArrayId, curIndex);
			}
		}
		// Fonts with ID above 2 are drawn without the color; IDs 0–2 get it.
		if (fontId > 2) {
			g.drawXFont(font, "" + num, 0, 0, layout);
		} else {
			g.drawXFont(font, "" + num, 0, 0, layout, color);
		}
	}

	public static int count = 0;

	/**
	 * Type byte first, then fields in the same order readObject reads them; readObject expects the
	 * type byte to be consumed already.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeInt(num);
		dos.writeInt(color);
		dos.writeInt(layout);
		dos.writeInt(fontId);
		dos.writeInt(otherID);
		dos.writeInt(itemArrayId);
		dos.writeBoolean(itemNumSort);

	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		num = dis.readInt();
		color = dis.readInt();
		layout = dis.readInt();
		fontId = dis.readInt();
		otherID = dis.readInt();
		itemArrayId = dis.readInt();
		itemNumSort = dis.readBoolean();
	}

	@Override
	public Graph copy() {
		count++;
		NumGraph graph = new NumGraph();
		super.copyTo(graph);
		graph.color = this.color;
		graph.layout = this.layout;
		graph.num = this.num;
		graph.itemNumSort = this.itemNumSort;
		graph.fontId = this.fontId;
		graph.otherID = this.otherID;
		graph.itemArrayId = this.itemArrayId;
		graph.setName(getCopyName(count));
		return graph;
	}
}
