/*
 * Vertex buffer whose vertices carry a position and an RGBA color. create asks the global Driver
 * for the implementation that matches vbType.
 */
package cn.zenvivik.graphics.vertex;

import cn.zenvivik.Driver;

public abstract class PositionColorVB extends VertexBuffer {
	public static PositionColorVB create(byte vbType){
		return Driver.getGloble().createPositionColorVB(vbType);
	}
	
	public PositionColorVB(byte vbType) {
		super(vbType);
	}
	
	public abstract void addPositionColor(float x, float y,float z,
							  float r, float g, float b, float a);
}
