/*
 * Draws a 3D path by handing a flat vertex array, a color and a transform matrix to a Path mesh
 * that Graphics draws. The matrix is rebuilt from position, scale and rotation only while flag
 * 1024 is set, and is reused after that. The vertices are serialized after the type byte 41 and
 * the base Graph fields.
 */
package cn.zenvivik.frame.graph3d;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.shape.Path;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Path3DGraph extends Graph {
	private Path mesh;
	public float[] verts;
	public Matrix4f matrix = new Matrix4f();

	public float[] getVerts() {
		return verts;
	}

	public void setVerts(float[] verts) {
		this.verts = verts;
	}

	int color = -1;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
	public Matrix4f getUpdatedMatrix4f() {
		// flag 1024: transform changed since the matrix was last built
		if (getFlag(1024)) {
			// Rebuilding from identity keeps earlier transforms from stacking up.
			matrix.loadIdentity();
			matrix.translate(((Vector3f) pos).x, ((Vector3f) pos).y, pos.z);
			matrix.scale(scaleX, scaleY, scaleZ);
			matrix.rotz(rotY);
			setFlag(1024, false);
		}
		return matrix;
	}
	public void render(Graphics g) {
		if (!getFlag(4)) {
			if (mesh == null)
				mesh = new Path();
			// Matrix, color and vertices are pushed on every render, so changes made through the
			// setters show on the next frame.
			Matrix4f m = getUpdatedMatrix4f();
			
			mesh.setMatrix(m);
			mesh.setColor(color);
			mesh.setVerts(verts);
			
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
	public void changeAction(int id, boolean reset) {

	}

	@Override
	public int getActionIndex() {
		return 0;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// readObject does not read this 41 back, so the caller must consume it before calling
		// readObject.
		dos.writeByte(41);
		super.writeObject(dos);
		dos.writeFloatArray(verts);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		verts = dis.readFloatArray();
	}

	@Override
	public int getType() {
		return 41;
	}
	
	@Override
	public Graph copy() {
		Path3DGraph graph = new Path3DGraph();
	    copyTo(graph);
	    // The copy shares the same vertex array, so editing elements in one graph changes the
	    // other.
	    graph.verts = verts;
	    return graph;
	}
}
