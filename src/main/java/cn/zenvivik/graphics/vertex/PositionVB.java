/*
 * Vertex buffer that holds positions only. create hands the choice of implementation to the global
 * Driver.
 */
package cn.zenvivik.graphics.vertex;

import cn.zenvivik.Driver;

public abstract class PositionVB extends VertexBuffer{
	public static PositionVB create(byte vbType){
		return Driver.getGloble().createPositionVB(vbType);
	}
	public PositionVB(byte vbType) {
		super(vbType);
	}

	public abstract void addPosition(float x, float y,float z);
}
