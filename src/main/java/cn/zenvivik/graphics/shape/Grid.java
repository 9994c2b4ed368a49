/*
 * Builds a flat line grid in the y=0 plane, centred on the origin. It has wCount+1 segments
 * running along z and hCount+1 running along x, each stored as a point pair in a position buffer.
 * set rebuilds the same geometry for new sizes and swaps in a new buffer.
 */
package cn.zenvivik.graphics.shape;

import cn.zenvivik.graphics.Material;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.graphics.vertex.PositionVB;
import cn.zenvivik.math.Matrix4f;

public class Grid extends Object3D {
	int color=0xffffffff;

	public Grid(float cellW, float cellH, int wCount, int hCount) {
		super((byte) 0);
		// Example: cellW=1 and wCount=4 give w=4, so x runs from -2 to 2 and the first loop emits
		// lines at x=-2, -1, 0, 1 and 2.
		float w = cellW * wCount;
		float h = cellH * hCount;
		float startX = -w / 2;
		float startZ = -h / 2;
		float endX = w / 2;
		float endZ = h / 2;
		setMaterial(Material.getPositionMaterial());
		setMatrix(new Matrix4f());
		PositionVB vb = PositionVB.create((byte) 1);

		// The bounds are inclusive, so there is one more line than cells. The float counter is
		// compared against the int count.
		for (float i = 0; i <= wCount; i += 1) {
			vb.addPosition(i * cellW + startX, 0, startZ);
			vb.addPosition(i * cellW + startX, 0, endZ);
		}

		for (float i = 0; i <= hCount; i += 1) {
			vb.addPosition(startX, 0, i * cellH + startZ);
			vb.addPosition(endX, 0, i * cellH + startZ);
		}
		vb.apply();
		setVb(vb);
	}
	@Override
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color=color;
	}
	
	public void set(float cellW, float cellH, int wCount, int hCount) {
		float w = cellW * wCount;
		float h = cellH * hCount;
		float startX = -w / 2;
		float startZ = -h / 2;
		float endX = w / 2;
		float endZ = h / 2;
		// The material and matrix set in the constructor are kept; only the vertex buffer is
		// replaced.
		PositionVB vb = PositionVB.create((byte) 1);

		for (float i = 0; i <= wCount; i += 1) {
			vb.addPosition(i * cellW + startX, 0, startZ);
			vb.addPosition(i * cellW + startX, 0, endZ);
		}

		for (float i = 0; i <= hCount; i += 1) {
			vb.addPosition(startX, 0, i * cellH + startZ);
			vb.addPosition(endX, 0, i * cellH + startZ);
		}
		vb.apply();
		setVb(vb);
	}
}
