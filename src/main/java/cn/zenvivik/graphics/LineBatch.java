/*
 * Collects colored line segments into one PositionColorVB and draws them as a single Line mesh on
 * apply(). Each point is transformed by the Graphics's current matrix when it is added. The mesh
 * therefore holds final coordinates and gets its own fresh Matrix4f. A later change to the
 * Graphics matrix does not affect points already queued.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.graphics.shape.Mesh;
import cn.zenvivik.graphics.vertex.PositionColorVB;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class LineBatch extends Batch{

	PositionColorVB pcLinevb;
	Mesh pcLineMesh;
	/**
	 * Scratch vectors shared by all LineBatch instances; each draw call overwrites them.
	 */
	public static Vector3f tempV = new Vector3f();
	public static Vector3f tempV1 = new Vector3f();
	public static Vector3f tempV2 = new Vector3f();
	public static Vector3f tempV3 = new Vector3f();
	public Graphics g;
	public LineBatch(Graphics g){
		this.g = g;
		pcLinevb = PositionColorVB.create(Object3D.Line);
		pcLineMesh = new Mesh(Object3D.Line,pcLinevb,Material.getPositionColorMaterial());
		pcLineMesh.setMatrix(new Matrix4f());
	}
	
	/**
	 * Emits eight vertices as four segments, 1-2, 2-3, 3-4 and 4-1, with each corner keeping its
	 * own color.
	 */
	public void drawRect(float x1, float y1,float z1, float x2, float y2,float z2, float x3, float y3,float z3, float x4, float y4,float z4, float r1, float g1,
			float b1, float a1, float r2, float g2, float b2, float a2, float r3, float g3,
			float b3, float a3, float r4, float g4, float b4, float a4) {
		Matrix4f m = g.getMatrix();
		tempV.set(x1, y1,z1);
		m.transform(tempV);
		tempV1.set(x2, y2,z2);
		m.transform(tempV1);
		tempV2.set(x3, y3,z3);
		m.transform(tempV2);
		tempV3.set(x4, y4,z4);
		m.transform(tempV3);
		// addPositionColor takes alpha before red, green and blue.
		pcLinevb.addPositionColor(tempV.x, tempV.y, tempV.z,a1,r1,g1,b1);
		pcLinevb.addPositionColor(tempV1.x, tempV1.y, tempV1.z,a2,r2,g2,b2);
		pcLinevb.addPositionColor(tempV1.x, tempV1.y, tempV1.z,a2,r2,g2,b2);
		pcLinevb.addPositionColor(tempV2.x, tempV2.y, tempV2.z,a3,r3,g3,b3);
		pcLinevb.addPositionColor(tempV2.x, tempV2.y, tempV2.z,a3,r3,g3,b3);
		pcLinevb.addPositionColor(tempV3.x, tempV3.y, tempV3.z,a4,r4,g4,b4);
		pcLinevb.addPositionColor(tempV3.x, tempV3.y, tempV3.z,a4,r4,g4,b4);
		pcLinevb.addPositionColor(tempV.x, tempV.y, tempV.z,a1,r1,g1,b1);
	}
	
	public void drawLine(float x1, float y1,float z1, float x2, float y2,float z2, float r1, float g1,
			float b1, float a1, float r2, float g2, float b2, float a2) {
		Matrix4f m = g.getMatrix();
		tempV.set(x1, y1,z1);
		m.transform(tempV);
		pcLinevb.addPositionColor(tempV.x, tempV.y, tempV.z,a1,r1,g1,b1);
		tempV.set(x2, y2,z2);
		m.transform(tempV);
		pcLinevb.addPositionColor(tempV.x, tempV.y, tempV.z,a2,r2,g2,b2);
	}
	
	@Override
	public void apply() {
		// Skips the draw when nothing was queued; after drawing, the buffer is reset for the next
		// batch.
		if(pcLinevb.getVetexSize()!=0){
			g.drawObject3D(pcLineMesh);
			pcLinevb.reset();
		}
	}
}
