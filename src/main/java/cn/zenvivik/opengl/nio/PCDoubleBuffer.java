/*
 * Double buffer held in a direct, native-order java.nio buffer at eight bytes per element, so a
 * capacity of 16 takes 128 bytes.
 */
package cn.zenvivik.opengl.nio;

import java.nio.ByteOrder;

public class PCDoubleBuffer extends DoubleBuffer {
	java.nio.DoubleBuffer buffer;

	public PCDoubleBuffer(int cap) {
		super(cap);
		buffer = java.nio.ByteBuffer.allocateDirect(cap * 8).order(ByteOrder.nativeOrder()).asDoubleBuffer();
	}

	@Override
	public Buffer clear() {
		super.clear();
		buffer.clear();
		return this;
	}

	@Override
	public double get(int index) {
		return buffer.get(index);
	}

	@Override
	public DoubleBuffer put(int index, double f) {
		buffer.put(index, f);
		return this;
	}

	public java.nio.DoubleBuffer getNativeBuffer() {
		// Indexed puts leave the native cursor alone, so the wrapper's position and limit are
		// copied over before the buffer is handed out.
		this.buffer.position(position);
		this.buffer.limit(limit);
		return buffer;
	}

	@Override
	public void release() {
	}

}
