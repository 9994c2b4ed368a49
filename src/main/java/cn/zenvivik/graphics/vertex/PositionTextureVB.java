/*
 * Vertex buffer whose vertices carry a position and u/v coordinates. It is created through the
 * global Driver for the requested buffer type.
 */
package cn.zenvivik.graphics.vertex;

import cn.zenvivik.Driver;

public abstract class PositionTextureVB extends VertexBuffer {
	public static PositionTextureVB create(byte vbType){
		return Driver.getGloble().createPositionTextureVB(vbType);
	}
	public PositionTextureVB(byte vbType) {
		super(vbType);
	}
	
	public abstract void addPositionTexture(float x, float y,float z,
			 float u, float v);
}
