/*
 * Arc or ellipse shape inside a rectangle, drawn only when it has no physics body. It copies
 * itself under a counted name and serializes its fields after the rectangle data.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ArcGraph extends RectangularGraph {
	public int startAngle;// 开始时的角度
	public int endAngle;

	public boolean isFill = false;
	public int color = 0x000000;
	/**
	 * While this holds its default value, the arc is drawn plainly; any other value switches to a
	 * radial gradient.
	 */
	public int endColor = 0xffff00ff;
	public boolean phy_isSersor;
	public float phy_centerForce;
	public float phy_sideForce;

	public void drawLocal(Graphics g) {
		if (getBodydef() == null) {// 不是物体 则画上去。
			if (endColor != 0xffff00ff) {
				// Combines the low 24 bits of color with alpha as the top byte: color 0x00ff00
				// with alpha 0x80 gives 0x8000ff00.
				g.fillRadialGradient(color & 0xffffff | alpha << 24, endColor, startX, startY, width, height);
			} else {
				if (isFill) {
					g.fillArc(startX, startY, width, height, startAngle, endAngle, color);
				} else {
					g.drawArc(startX, startY, width, height, startAngle, endAngle, color);
				}
			}
		}
	}

	/**
	 * Shared by all copies, so each copy gets the next number in its name.
	 */
	public static int count = 0;

	public int getType() {
		return 5;
	}

	public Graph copy() {
		count++;
		ArcGraph graph = new ArcGraph();
		super.copyTo(graph);
		graph.color = color;
		graph.startAngle = startAngle;
		graph.endAngle = endAngle;
		graph.isFill = isFill;
		graph.endColor = endColor;
		graph.phy_isSersor = phy_isSersor;
		graph.phy_centerForce = phy_centerForce;
		graph.phy_sideForce = phy_sideForce;
		graph.setName(getCopyName(count));
		return graph;
	}

	public void writeObject(Writer dos) throws IOException {
		// Writes the type byte first, but readObject does not read it back, so callers must
		// consume it before calling readObject. The field order must match readObject.
		dos.writeByte(5);
		super.writeObject(dos);
		dos.writeInt(color);
		dos.writeInt(startAngle);
		dos.writeInt(endAngle);
		dos.writeBoolean(isFill);
		dos.writeInt(endColor);
		dos.writeBoolean(phy_isSersor);
		dos.writeFloat(phy_centerForce);
		dos.writeFloat(phy_sideForce);
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		color = dis.readInt();
		startAngle = dis.readInt();
		endAngle = dis.readInt();
		isFill = dis.readBoolean();
		endColor = dis.readInt();
		phy_isSersor = dis.readBoolean();
		phy_centerForce = dis.readFloat();
		phy_sideForce = dis.readFloat();
	}
}
