/*
 * Draws one image from the Database, looked up by imageId, through Graphics' horizontal or
 * vertical clip-image routine at origin 0,0, passing clipCount, delay and swing. Serialization
 * writes horizontal, delay, swing, clipCount and then imageId, and readObject reads them back in
 * that same order.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * @see ImageGraph
 */
public class ClipImageGraph extends RectangularGraph {
	public int imageId;
	public boolean horizontal = true;
	
	/**
	 * Passed unchanged to the clip-image routine along with swing.
	 */
	public int delay = 3;
	public boolean swing;
	public int clipCount = 1;
	
	public void drawLocal(Graphics g) {
		Image img = (Image) Database.getIns().getImage(imageId);
		
		// horizontal picks drawClipImage_H, and false picks drawClipImage_V.
		if (horizontal == true) {
			g.drawClipImage_H(img, clipCount, 0, 0, delay, swing);
		} else {
			g.drawClipImage_V(img, clipCount, 0, 0, delay, swing);
		}
	}

	public int getType() {
		return 20;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
	
		dos.writeBoolean(horizontal);
		dos.writeInt(delay);
		dos.writeBoolean(swing);
		dos.writeInt(clipCount);
		dos.writeInt(imageId);
	} 

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		
		horizontal = dis.readBoolean();
		delay = dis.readInt();	
		swing = dis.readBoolean();
		clipCount = dis.readInt();
		imageId = dis.readInt();	
		
	}

	/**
	 * Returns no copy.
	 */
	public Graph copy() {
		return null;
	}
}
