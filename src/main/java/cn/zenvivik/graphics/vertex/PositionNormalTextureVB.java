/*
 * Vertex buffer whose vertices carry a position, a normal and texture coordinates. The concrete
 * class comes from the global Driver through create, and subclasses store each vertex in
 * addPositionNormalTexture.
 */
package cn.zenvivik.graphics.vertex;

import cn.zenvivik.Driver;

public abstract class PositionNormalTextureVB extends VertexBuffer {
	public static PositionNormalTextureVB create(byte vbType){
		return Driver.getGloble().createPositionNormalTextureVB(vbType);
	}
	
	public PositionNormalTextureVB(byte vbType) {
		super(vbType);
	}
	
	public abstract void addPositionNormalTexture(float x, float y,float z,float nx,float ny,float nz,float u,float v);
}
