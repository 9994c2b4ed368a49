/*
 * Short buffer held in a direct, native-order java.nio buffer at two bytes per element, so a
 * capacity of 100 takes 200 bytes; getNativeBuffer copies the wrapper's position and limit onto
 * it.
 */
package cn.zenvivik.opengl.nio;

import java.nio.ByteOrder;

public class PCShortBuffer extends ShortBuffer {
	java.nio.ShortBuffer buffer;

	public PCShortBuffer(int cap) {
		super(cap);
		buffer = java.nio.ByteBuffer.allocateDirect(cap * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
	}

	@Override
	public Buffer clear() {
		super.clear();
		buffer.clear();
		return this;
	}

	@Override
	public short get(int index) {
		return buffer.get(index);
	}

	@Override
	public ShortBuffer put(int index, short f) {
		buffer.put(index, f);
		return this;
	}

	public java.nio.ShortBuffer getNativeBuffer() {
		this.buffer.position(position);
		this.buffer.limit(limit);
		return buffer;
	}

	@Override
	public void release() {
	}

}
