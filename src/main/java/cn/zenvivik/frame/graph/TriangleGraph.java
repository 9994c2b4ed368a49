/*
 * Represents a filled triangle given by three integer vertices and an RGB color. drawLocal fills
 * it using the inherited alpha, and drawMotion first moves the six coordinates toward a
 * SixDataMotion target. writeObject starts with type byte 6, but readObject begins at the
 * superclass data, so the caller must consume that byte before calling it.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.SingleGraph;
import cn.zenvivik.frame.motion.SixDataMotion;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TriangleGraph extends SingleGraph {
	
	public int x1, y1, x2, y2, x3, y3;

	/**
	 * Only the low 24 bits are drawn, because drawLocal replaces the top byte with alpha.
	 */
	public int color = 0;
	
	/**
	 * When null, drawMotion leaves the vertices as they are.
	 */
	public SixDataMotion triMotion;

	public void drawLocal(Graphics g) {
		if (getBodydef() != null)
			return;
		// For example, color 0xFF112233 with alpha 128 gives 0x80112233.
		int startC = color & 0x00ffffff | alpha << 24;
		g.fillTriangle(x1, y1, x2, y2, x3, y3, startC);
	}
	
	/**
	 * Fills store[0..3] with min x, min y, max x and max y, so store needs at least four slots;
	 * the short casts wrap any coordinate outside -32768..32767.
	 */
	public void getBoundBox(short[] store) {
		int minx = x1, miny = y1, maxX = x1, maxY = y1;

		if (minx > x2)minx = x2;if (minx > x3)minx = x3;
		if (miny > y2)miny = y2;if (miny > y3)miny = y3;

		if (maxX < x2)maxX = x2;if (maxX < x3)maxX = x3;
		if (maxY < y2)maxY = y2;if (maxY < y3)maxY = y3;

		store[0] = (short) minx;
		store[1] = (short) miny;
		store[2] = (short) maxX;
		store[3] = (short) maxY;
	}
	
	public void drawMotion(Graphics g, float ratio) {
		if (triMotion != null) {
			// Linear interpolation that overwrites the vertex fields: Src 10, Des 30 and ratio 0.5
			// give 20, and the int cast truncates toward zero.
			x1 = (int) (triMotion.data1Src + (triMotion.data1Des - triMotion.data1Src) * ratio);
			y1 = (int) (triMotion.data2Src + (triMotion.data2Des - triMotion.data2Src) * ratio);
			x2 = (int) (triMotion.data3Src + (triMotion.data3Des - triMotion.data3Src) * ratio);
			y2 = (int) (triMotion.data4Src + (triMotion.data4Des - triMotion.data4Src) * ratio);
			x3 = (int) (triMotion.data5Src + (triMotion.data5Des - triMotion.data5Src) * ratio);
			y3 = (int) (triMotion.data6Src + (triMotion.data6Des - triMotion.data6Src) * ratio);
		}
		super.drawMotion(g, ratio);
	}
	
	public int getType() {
		return 6;
	}
	
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(6);
		super.writeObject(dos);
		
		dos.writeInt(x1);dos.writeInt(y1);
		dos.writeInt(x2);dos.writeInt(y2);
		dos.writeInt(x3);dos.writeInt(y3);
		
		dos.writeInt(color);

		// A presence flag of 1 or 0 comes before the motion record, and readObject checks for 1.
		if (triMotion != null) {
			dos.writeByte(1);
			triMotion.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		
		this.x1 = dis.readInt();this.y1 = dis.readInt();
		this.x2 = dis.readInt();this.y2 = dis.readInt();
		this.x3 = dis.readInt();this.y3 = dis.readInt();
		
		this.color = dis.readInt();

		// When the flag is 0, triMotion is left unchanged rather than cleared.
		if (dis.readByte() == 1) {
			triMotion = new SixDataMotion();
			triMotion.readObject(dis);
		}
	}

	/**
	 * Shared by all instances; each copy call adds one.
	 */
	public static int count = 0;
	public Graph copy() {
		count++;
		TriangleGraph graph = new TriangleGraph();
		super.copyTo(graph);
		
		graph.x1 = this.x1; graph.y1 = this.y1;
		graph.x2 = this.x2; graph.y2 = this.y2;
		graph.x3 = this.x3; graph.y3 = this.y3;
		
		graph.color = this.color;
		// Assigns the same SixDataMotion reference, so the copy and the original share one motion.
		graph.triMotion = this.triMotion;
		return graph;
	}
}
