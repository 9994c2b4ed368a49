/*
 * Draws the container's children shifted along a line by the fraction offset/count, read from two
 * Database variables, and saves that line and both variable ids; e.g. offset 1 of count 4 moves a
 * quarter of the way from start to end.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class LineScrollGraph extends GraphContainer{

	public int bindIndex,bindCount;
	public float startX;
	public float startY;
	public float endX;
	public float endY;
	@Override
	public void drawLocal(Graphics g) {
		int offset=(int) Database.getIns().gVar(bindIndex);
		int count=(int) Database.getIns().gVar(bindCount);
		// The division is done in float, so a count of 0 gives an infinite or NaN result instead
		// of throwing.
		float xs=startX+(endX-startX)*offset/count;
		float ys=startY+(endY-startY)*offset/count;
		g.translate((int)xs, (int)ys);
		super.drawLocal(g);
	}
	
	@Override
	public int getType() {
		return 27;
	}
	
	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeFloat(startX);
		dos.writeFloat(startY);
		dos.writeFloat(endX);
		dos.writeFloat(endY);
		dos.writeInt(bindIndex);
		dos.writeInt(bindCount);
	}
	
	/**
	 * Fields are read in the order writeObject writes them.
	 */
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		startX=dis.readFloat();
		startY=dis.readFloat();
		endX=dis.readFloat();
		endY=dis.readFloat();
		bindIndex=dis.readInt();
		bindCount=dis.readInt();
	}
}
