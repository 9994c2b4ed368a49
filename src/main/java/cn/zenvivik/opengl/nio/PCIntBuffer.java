/*
 * Int buffer held in a direct, native-order java.nio buffer at four bytes per element;
 * getNativeBuffer copies the wrapper's position and limit onto it before returning it.
 */
package cn.zenvivik.opengl.nio;

import java.nio.ByteOrder;

public class PCIntBuffer extends IntBuffer {
	java.nio.IntBuffer buffer;

	public PCIntBuffer(int cap) {
		super(cap);
		buffer = java.nio.ByteBuffer.allocateDirect(cap * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
	}

	@Override
	public Buffer clear() {
		super.clear();
		buffer.clear();
		return this;
	}

	@Override
	public int get(int index) {
		return buffer.get(index);
	}

	@Override
	public IntBuffer put(int index, int f) {
		buffer.put(index, f);
		return this;
	}

	public java.nio.IntBuffer getNativeBuffer() {
		this.buffer.position(position);
		this.buffer.limit(limit);
		return buffer;
	}

	@Override
	public void release() {
	}

}
