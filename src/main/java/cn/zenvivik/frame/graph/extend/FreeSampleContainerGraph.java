/*
 * Repeats its children at a fixed list of positions. freePos holds x,y pairs; for each pair,
 * update calls updateItem and drawLocal calls drawItem on every child, using the pair's index. A
 * null or empty freePos skips both steps.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class FreeSampleContainerGraph extends GraphContainer{
	public int bindId = 0;
	public short[] freePos;
	
	public void update(int time) {
		if(freePos == null || freePos.length == 0)
			return;
		
		// Counts whole pairs, so an odd trailing value is ignored.
		int count = freePos.length >> 1;
		
		for(int i = 0 ; i < count ; i++){
			for (int j = 0, size = v.length; j < size; j++)
				get(j).updateItem(i, i, time, count);
		}
	}
	
	public void drawLocal(Graphics g) {
		if(freePos == null || freePos.length == 0)
			return;
		
		int count = freePos.length >> 1;	
		
		for(int i = 0 ; i < count ; i++){
			int posX = freePos[i*2];int posY = freePos[i*2 + 1];
			for (int j = 0, size = v.length; j < size; j++)
				get(j).drawItem(g, posX, posY, i, i);
		}
	}
	
	public int getType(){
		return 23;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		// The array comes before bindId, and readObject uses the same order.
		dos.writeShortArray(freePos);
		dos.writeInt(bindId);		
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		freePos = dis.readShortArray();
		bindId = dis.readInt();	
	}
}
