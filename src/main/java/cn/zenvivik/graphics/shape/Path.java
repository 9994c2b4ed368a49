/*
 * Draws a run of points set at any time, using a position-only vertex buffer and the position
 * material; its color starts at -1.
 */
package cn.zenvivik.graphics.shape;

import cn.zenvivik.graphics.Material;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.graphics.vertex.PositionVB;
import cn.zenvivik.math.Matrix4f;

public class Path extends Object3D {
	int color = -1;
	public Path(){
		super((byte) 0);		
		setMaterial(Material.getPositionMaterial());
		setMatrix(new Matrix4f());
        
        PositionVB vb = PositionVB.create((byte) 0);
        setVb(vb);
	}
	/**
	 * Old points are always cleared, and a null array leaves the path empty; the array is read as
	 * x,y,z triples.
	 */
	public void setVerts(float[] verts){
		PositionVB vb = (PositionVB) getVb();
        vb.reset();
        if(verts!=null){
	        for(int i=0;i<verts.length;i+=3){
	        	vb.addPosition(verts[i], verts[i+1], verts[i+2]);
	        }
        }
	}
	public void setColor(int color) {
		this.color = color;
	}
	@Override
	public int getColor() {
		return color;
	}
}
