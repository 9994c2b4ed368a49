/*
 * Vertex buffer whose vertices carry a position, an RGBA color and u/v texture coordinates. create
 * gets the concrete implementation for the given type from the global Driver.
 */
package cn.zenvivik.graphics.vertex;

import cn.zenvivik.Driver;

public abstract class PositionColorTextureVB extends VertexBuffer{
	public static PositionColorTextureVB create(byte vbType){
		return Driver.getGloble().createPositionColorTextureVB(vbType);
	}
	
	public PositionColorTextureVB(byte vbType) {
		super(vbType);
	}
	
	public abstract void addPositionColorTexture(float x, float y,float z, float r, float g, float b, float a,
			   float u, float v);
}
