/*
 * Vertex buffer whose type is always Array, created with a size through the global Driver. Callers
 * fill it with setVertices from a range of a float array.
 */
package cn.zenvivik.graphics.vertex;

import cn.zenvivik.Driver;

public abstract class VertexArray extends VertexBuffer {
	public int vetexSize = 0;

	public VertexArray(int size) {
		super(VertexBuffer.Array);
	}
	
	public static VertexArray create(int size){
		return Driver.getGloble().createVertexArray(size);
	}

	public abstract void setVertices(float[] vertices, int offset, int count);
}
