/*
 * Draws a GraphContainer shifted back by its own X and Z, optionally shaking it by a random
 * offset, and serializes the shake settings after the container data.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.EdenMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Module extends GraphContainer {

	public int randOffset = 0;
	public int randDelay = 3;
	
	public void draw(Graphics g)
	{
		if(randOffset != 0)
		{
			if(Graphics.flash(randDelay))
			{
				int randx = EdenMath.randInt(-randOffset, randOffset);
				int randy = EdenMath.randInt(-randOffset, randOffset);
				g.translate(randx, randy);
			}
		}
		// drawFixed adds X and Z first, so the two translations cancel and only any shake remains.
		g.translate(-getX(), -getZ());
		super.drawLocal(g);
	}
	public void drawFixed(Graphics g)
	{
		g.translate(getX(), getZ());
		draw(g);
	}
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeInt(randOffset);
		dos.writeInt(randDelay);
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		randOffset = dis.readInt();
		randDelay = dis.readInt();
	}
}
