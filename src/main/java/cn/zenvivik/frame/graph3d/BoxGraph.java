/*
 * Draws a Box mesh for a Graph. The world matrix is built from position, scale and rotation.
 * render creates the mesh on its first visible draw, takes either a caller's matrix or the cached
 * one, and hands the mesh to Graphics.drawObject3D; nothing is drawn while flag 4 is set.
 */
package cn.zenvivik.frame.graph3d;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.shape.Box;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class BoxGraph extends Graph {

	private Box mesh;

	public Matrix4f matrix = new Matrix4f();

	/**
	 * -1 is the starting color; render passes it to the mesh on every draw.
	 */
	int color = -1;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * Flag 1024 marks the transform dirty. The matrix is rebuilt as translate, then scale, then
	 * rotz by rotY, and the flag is cleared, so later calls return the same cached object until
	 * the flag is set again.
	 */
	public Matrix4f getUpdatedMatrix4f() {
		// rebuild the matrix only when the transform is marked dirty
		if (getFlag(1024)) {
			matrix.loadIdentity();

			matrix.translate(((Vector3f) pos).x, ((Vector3f) pos).y, pos.z);
			matrix.scale(scaleX, scaleY, scaleZ);
			matrix.rotz(rotY);

			setFlag(1024, false);
		}
		return matrix;
	}

	public void render(Graphics g) {
		render(g, null);
	}

	/**
	 * A non-null m overrides the graph's own transform for this draw only; the cached matrix and
	 * flag 1024 are not touched.
	 */
	public void render(Graphics g,Matrix4f m) {
		if (!getFlag(4)) {
			if (mesh == null) {
				mesh = new Box((byte) 0);
			}
			Matrix4f matrix4f;
			if (m == null) {
				matrix4f = getUpdatedMatrix4f();
			} else {
				matrix4f = m;
			}
			
			mesh.setMatrix(matrix4f);
			mesh.setColor(color);

			g.drawObject3D(mesh);
		}
	}

	@Override
	public void drawLocal(Graphics g) {

	}

	@Override
	public void getBoundBox(short[] store) {
	}

	@Override
	public boolean isActionOver() {
		return false;
	}

	@Override
	public int getActionIndex() {
		return 0;
	}

	@Override
	public void changeAction(int index, boolean force) {
	}

	@Override
	public Graph copy() {
		return null;
	}

	@Override
	public int getType() {
		return 0;
	}
}
