/*
 * A single line segment with its own color. The no-argument constructor attaches an empty,
 * unapplied type-0 buffer for set to fill later. The six-argument constructor builds and applies a
 * type-1 buffer holding the two endpoints.
 */
package cn.zenvivik.graphics.shape;

import cn.zenvivik.graphics.Material;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.graphics.vertex.PositionVB;
import cn.zenvivik.math.Matrix4f;

public class Line extends Object3D {
	int color=0xffffffff;
	public Line() {
		super((byte) 0);
		setMaterial(Material.getPositionMaterial());
		setMatrix(new Matrix4f());
		PositionVB vb = PositionVB.create((byte) 0);
		setVb(vb);
	}

	public Line(float x1, float y1, float z1, float x2, float y2, float z2) {
		super((byte) 0);
		setMaterial(Material.getPositionMaterial());
		setMatrix(new Matrix4f());
		PositionVB vb = PositionVB.create((byte) 1);
		vb.addPosition(x1, y1, z1);
		vb.addPosition(x2, y2, z2);
		vb.apply();
		setVb(vb);
	}

	/**
	 * Each call adds two points, and apply is not called here. Unless the buffer reports type 1,
	 * later calls keep adding to the same buffer.
	 */
	public void set(float x1, float y1, float z1, float x2, float y2, float z2) {
		PositionVB vb = (PositionVB) getVb();
		// replace an applied buffer with a fresh one before adding points
		if (vb.type == 1) {
			vb.release();
			vb = PositionVB.create((byte) 0);
			setVb(vb);
		}
		vb.addPosition(x1, y1, z1);
		vb.addPosition(x2, y2, z2);
	}

	public void setColor(int color) {
		this.color=color;
	}
	
	@Override
	public int getColor() {
		return color;
	}
}
