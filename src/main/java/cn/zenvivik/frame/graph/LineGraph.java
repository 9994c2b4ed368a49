/*
 * Line segment shape drawn with the color and the graph's alpha when it has no physics body. An
 * optional four-value motion moves its endpoints between start and end values by a ratio.
 * Serialization writes a marker byte so the motion is present only when it was saved.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.SingleGraph;
import cn.zenvivik.frame.motion.FourDataMotion;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class LineGraph extends SingleGraph {
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	public int color = 0x000000;
	public FourDataMotion lineMotion;

	public void drawLocal(Graphics g) {
		if (getBodydef() == null) {
			// Low 24 bits of color combined with alpha as the top byte.
			int argb = color & 0xffffff | this.alpha << 24;
			g.drawLine(x1, y1, x2, y2, argb);
		}
	}

	/**
	 * Stores the raw endpoints, not min/max, so store[2] may be less than store[0].
	 */
	@Override
	public void getBoundBox(short[] store) {
		store[0] = (short) this.x1;
		store[1] = (short) this.y1;
		store[2] = (short) this.x2;
		store[3] = (short) this.y2;
	}

	/**
	 * Linear interpolation that overwrites the endpoints: ratio 0.25 from 0 to 100 gives 25. After
	 * ratio 1 the line stays at the destination values.
	 */
	public void drawlineMotion(Graphics g, float ratio) {
		if (lineMotion != null) {
			x1 = (int) (lineMotion.data1Src + (lineMotion.data1Des - lineMotion.data1Src) * ratio);
			y1 = (int) (lineMotion.data2Src + (lineMotion.data2Des - lineMotion.data2Src) * ratio);
			x2 = (int) (lineMotion.data3Src + (lineMotion.data3Des - lineMotion.data3Src) * ratio);
			y2 = (int) (lineMotion.data4Src + (lineMotion.data4Des - lineMotion.data4Src) * ratio);
		}
		super.drawMotion(g, ratio);
	}

	@Override
	public int getType() {
		return 4;
	}

	/**
	 * Type byte 4, then the base data, then the fields, then a 1/0 marker telling readObject
	 * whether motion data follows.
	 */
	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(4);
		super.writeObject(dos);
		dos.writeInt(x1);
		dos.writeInt(y1);
		dos.writeInt(x2);
		dos.writeInt(y2);
		dos.writeInt(color);
		if (lineMotion != null) {
			dos.writeByte(1);
			lineMotion.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		x1 = dis.readInt();
		y1 = dis.readInt();
		x2 = dis.readInt();
		y2 = dis.readInt();
		color = dis.readInt();
		int isMotion = dis.readByte();
		// Any marker other than 1 leaves lineMotion as it was.
		if (isMotion == 1) {
			lineMotion = new FourDataMotion();
			lineMotion.readObject(dis);
		}
	}

	public static int count = 0;

	@Override
	public Graph copy() {
		count++;
		LineGraph graph = new LineGraph();
		super.copyTo(graph);
		graph.x1 = x1;
		graph.y1 = y1;
		graph.x2 = x2;
		graph.y2 = y2;
		graph.color = color;
		// The copy shares the same motion object, so changes to one affect both.
		graph.lineMotion = lineMotion;
		graph.setName(getCopyName(count));
		return graph;
	}
}
