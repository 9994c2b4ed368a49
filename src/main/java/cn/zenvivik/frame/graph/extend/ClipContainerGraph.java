package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ClipContainerGraph extends GraphContainer {
	public int clipX, clipY;
	public int clipW, clipH;	
	
	public void drawLocal(Graphics g) {
		// The clip starts at the graph's X and Z position (the origin draw has moved to) with size
		// clipW by clipH.
		g.setClip(0, 0, clipW, clipH);
	}
	
	public void draw(Graphics g) {
		// The clip is pushed before drawing and popped after, so children's clipping does not leak
		// out to siblings.
		g.pushClip();
		
		super.draw(g);		
		super.drawLocal(g);
		g.popClip();
	}
	
	public int getType() {
		return 19;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		
		dos.writeInt(clipX);
		dos.writeInt(clipY);
		dos.writeInt(clipW);
		dos.writeInt(clipH);
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		
		clipX = dis.readInt();
		clipY = dis.readInt();
		clipW = dis.readInt();
		clipH = dis.readInt();
	}
}
