/*
 * Builds a cube centred on the origin, spanning -1 to 1 on each axis, as a position-only vertex
 * buffer with the position material and a fresh matrix. Type 0 fills the buffer with 24 points
 * forming 12 edge segments, and type 1 with 36 points forming 12 triangles, two per face. Any
 * other type leaves the buffer applied but empty. The color is kept in a field on the shape and
 * returned through the overridden getColor.
 */
package cn.zenvivik.graphics.shape;

import cn.zenvivik.graphics.Material;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.graphics.vertex.PositionVB;
import cn.zenvivik.math.Matrix4f;

// L,T,N
//  +--+
// / / |
// +--+  |
// |  |  +
// |  | /R,B,F 
// +--+
public class Box extends Object3D {
	/**
	 * Defaults to all bits set until setColor changes it.
	 */
	int color=0xffffffff;
	public Box(byte type) {
		super(type);
		setMaterial(Material.getPositionMaterial());
		setMatrix(new Matrix4f());
		// The buffer is filled first and applied only once every point has been added, just before
		// it is attached.
		PositionVB vb = PositionVB.create((byte) 1);
		switch (type) {
		// The first eight points trace the square at y=-1, the next eight the square at y=1, and
		// the last eight the four vertical edges joining them.
		case 0:
			// edges of the box as line pairs
			vb.addPosition(-1.0f, -1.0f, -1.0f);
			vb.addPosition(1.0f, -1.0f, -1.0f);
			vb.addPosition(1.0f, -1.0f, -1.0f);
			vb.addPosition(1.0f, -1.0f, 1.0f);
			vb.addPosition(1.0f, -1.0f, 1.0f);
			vb.addPosition(-1.0f, -1.0f, 1.0f);
			vb.addPosition(-1.0f, -1.0f, 1.0f);
			vb.addPosition(-1.0f, -1.0f, -1.0f);
			vb.addPosition(-1.0f, 1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, 1.0f);
			vb.addPosition(1.0f, 1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, -1.0f);
			vb.addPosition(-1.0f, -1.0f, -1.0f);
			vb.addPosition(-1.0f, 1.0f, -1.0f);
			vb.addPosition(1.0f, -1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, -1.0f);
			vb.addPosition(1.0f, -1.0f, 1.0f);
			vb.addPosition(1.0f, 1.0f, 1.0f);
			vb.addPosition(-1.0f, -1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, 1.0f);
			break;
		// The faces come in order: y=1, y=-1, x=-1, z=1, x=1, then z=-1, with six points each.
		case 1:
			// faces of the box as triangles
			vb.addPosition(-1.0f, 1.0f, -1.0f);
			vb.addPosition(-1.0f, 1.0f, 1.0f);
			vb.addPosition(1.0f, 1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, 1.0f);
			vb.addPosition(1.0f, 1.0f, -1.0f);
			vb.addPosition(-1.0f, -1.0f, -1.0f);
			vb.addPosition(-1.0f, -1.0f, 1.0f);
			vb.addPosition(1.0f, -1.0f, 1.0f);
			vb.addPosition(-1.0f, -1.0f, -1.0f);
			vb.addPosition(1.0f, -1.0f, 1.0f);
			vb.addPosition(1.0f, -1.0f, -1.0f);
			vb.addPosition(-1.0f, 1.0f, -1.0f);
			vb.addPosition(-1.0f, -1.0f, -1.0f);
			vb.addPosition(-1.0f, -1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, -1.0f);
			vb.addPosition(-1.0f, -1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, 1.0f);
			vb.addPosition(-1.0f, -1.0f, 1.0f);
			vb.addPosition(1.0f, -1.0f, 1.0f);
			vb.addPosition(-1.0f, 1.0f, 1.0f);
			vb.addPosition(1.0f, -1.0f, 1.0f);
			vb.addPosition(1.0f, 1.0f, 1.0f);
			vb.addPosition(1.0f, 1.0f, 1.0f);
			vb.addPosition(1.0f, -1.0f, 1.0f);
			vb.addPosition(1.0f, -1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, 1.0f);
			vb.addPosition(1.0f, -1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, -1.0f);
			vb.addPosition(1.0f, -1.0f, -1.0f);
			vb.addPosition(-1.0f, -1.0f, -1.0f);
			vb.addPosition(1.0f, 1.0f, -1.0f);
			vb.addPosition(-1.0f, 1.0f, -1.0f);
			vb.addPosition(-1.0f, -1.0f, -1.0f);
			break;
		default:
			break;
		}
		// Applied even for an unrecognised type, when no points were added.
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
}
