/*
 * Container that draws its contents only when Graphics.flash(flashNum) returns true, so they
 * blink. flashNum is serialized after the container data.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * @see GraphContainer
 */
public class FlashImageGraph extends GraphContainer {

	/**
	 * Default 10; passed to Graphics.flash on every draw.
	 */
	public int flashNum = 10;

	public void drawLocal(Graphics g) {
		if (Graphics.flash(flashNum)) {
			super.drawLocal(g);
		}
	}

	public int getType() {
		return 22;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeInt(flashNum);
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		flashNum = dis.readInt();
	}
}
