/*
 * Puts an existing Object3D into the Graph hierarchy. getUpdatedObject3D returns the constructor's
 * object unchanged, and getMatrix reads that object's own matrix, so the transform is whatever the
 * object already holds.
 */
package cn.zenvivik.frame.graph3d;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.math.Matrix4f;

public class Base3DGraph extends Graph {

	/**
	 * Set only by the constructor; nothing here replaces it.
	 */
	Object3D obj;

	public Base3DGraph(Object3D obj) {
		this.obj = obj;
	}

	@Override
	public Object3D getUpdatedObject3D() {
		return obj;
	}

	public Matrix4f getMatrix() {
		return obj.getMatrix();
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
