/*
 * Queues filled triangles and quads as colored vertices in one buffer, and apply draws them with a
 * single mesh call and empties the buffer. Each corner is transformed by the current Graphics
 * matrix when it is added, so later matrix changes don't move shapes already queued.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.graphics.shape.Mesh;
import cn.zenvivik.graphics.vertex.PositionColorVB;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class FillBatch extends Batch{
	Mesh pcFillMesh;
	public Graphics g;
	/**
	 * Static scratch vectors shared by every instance, refilled on each fill call to hold the
	 * transformed corners.
	 */
	public static Vector3f tempV=new Vector3f();
	public static Vector3f tempV1=new Vector3f();
	public static Vector3f tempV2=new Vector3f();
	public static Vector3f tempV3=new Vector3f();
	public FillBatch(Graphics g){
		this.g = g;
		pcFillvb = PositionColorVB.create((byte) 0);
		pcFillMesh=new Mesh((byte) 1,pcFillvb,Material.getPositionColorMaterial());
		pcFillMesh.setMatrix(new Matrix4f());
	}
	PositionColorVB pcFillvb;
	/**
	 * Splits the quad into triangles 0-2-1 and 0-3-2 along the 0-2 diagonal, so the corners must
	 * come in order around the edge. Both triangles keep the same winding as fillTriangle.
	 */
	public void fillRect(float x0, float y0, float z0, float x1, float y1, float z1,
			float x2, float y2, float z2, float x3, float y3, float z3,
			float r0, float g0, float b0, float a0, 
			float r1, float g1, float b1, float a1, 
			float r2, float g2, float b2, float a2, 
			float r3, float g3, float b3, float a3) {
		Matrix4f m = g.getMatrix();
		tempV.set(x0,y0,z0);
		m.transform(tempV);
		
		tempV1.set(x1,y1,z1);
		m.transform(tempV1);
		
		tempV2.set(x2,y2,z2);
		m.transform(tempV2);
		
		tempV3.set(x3,y3,z3);
		m.transform(tempV3);
		// addPositionColor takes alpha before red, green and blue, while the parameters put alpha
		// last.
		pcFillvb.addPositionColor(tempV.x, tempV.y, tempV.z, a0, r0, g0, b0);
		pcFillvb.addPositionColor(tempV2.x, tempV2.y, tempV2.z, a2, r2, g2, b2);
		pcFillvb.addPositionColor(tempV1.x, tempV1.y, tempV1.z, a1, r1, g1, b1);
		
		pcFillvb.addPositionColor(tempV.x, tempV.y, tempV.z, a0, r0, g0, b0);
		pcFillvb.addPositionColor(tempV3.x, tempV3.y, tempV3.z, a3, r3, g3, b3);
		pcFillvb.addPositionColor(tempV2.x, tempV2.y, tempV2.z, a2, r2, g2, b2);
		
	}
	
	public void fillTriangle(float x0, float y0, float z0, float x1, float y1, float z1,
			float x2, float y2, float z2, 
			float r0, float g0, float b0, float a0, 
			float r1, float g1, float b1, float a1,
			float r2, float g2, float b2, float a2
		) {
			Matrix4f m = g.getMatrix();
			tempV.set(x0,y0,z0);
			m.transform(tempV);
			
			tempV1.set(x1,y1,z1);
			m.transform(tempV1);
			
			tempV2.set(x2,y2,z2);
			m.transform(tempV2);
			
			
			pcFillvb.addPositionColor(tempV.x, tempV.y, tempV.z, a0, r0, g0, b0);
			pcFillvb.addPositionColor(tempV2.x, tempV2.y, tempV2.z, a2, r2, g2, b2);
			pcFillvb.addPositionColor(tempV1.x, tempV1.y, tempV1.z, a1, r1, g1, b1);
			
			
	}
	
	@Override
	public void apply(){
		// An empty buffer skips the draw; reset after drawing lets the next queue start from
		// empty.
		if(pcFillvb.getVetexSize()!=0){
			g.drawObject3D(pcFillMesh);
			pcFillvb.reset();	
		}					
	}

	
}
