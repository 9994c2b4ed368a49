/*
 * Byte buffer over a direct, native-order java.nio byte buffer, with float and short views of the
 * same memory for bulk float and short writes; the wrapper's position and limit are held
 * separately and reach the native buffer only in getNativeBuffer.
 */
package cn.zenvivik.opengl.nio;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteOrder;

public class PCByteBuffer extends ByteBuffer {
	java.nio.ByteBuffer buffer;
	java.nio.FloatBuffer floatBuffer;
	java.nio.ShortBuffer shortBuffer;

	@Override
	public Buffer clear() {
		super.clear();
		buffer.clear();
		return this;
	}

	public PCByteBuffer(int cap) {
		super(cap);
		buffer = java.nio.ByteBuffer.allocateDirect(cap).order(ByteOrder.nativeOrder());
		floatBuffer = buffer.asFloatBuffer();
		shortBuffer = buffer.asShortBuffer();
	}

	public PCByteBuffer(java.nio.ByteBuffer buffer) {
		super(buffer.capacity());
		this.buffer = buffer;
		this.position = buffer.position();
		this.limit = buffer.limit();
	}

	@Override
	public byte get(int index) {
		return buffer.get(index);
	}

	@Override
	public ByteBuffer put(int index, byte f) {
		buffer.put(index, f);
		return this;
	}

	public java.nio.ByteBuffer getNativeBuffer() {
		this.buffer.position(position);
		this.buffer.limit(limit);
		return buffer;
	}

	@Override
	public void release() {
	}

	@Override
	public void put(float[] vertices, int start, int count) {
		// Rewinds the float view and copies count floats from vertices, starting at start, into
		// the front of the shared memory; the wrapper's position is not moved.
		floatBuffer.clear();
		BufferUtils.copy(vertices, floatBuffer, count, start);
	}

	@Override
	public void put(short[] vertices, int start, int count) {
		shortBuffer.clear();
		shortBuffer.put(vertices, start, count);
	}

}
