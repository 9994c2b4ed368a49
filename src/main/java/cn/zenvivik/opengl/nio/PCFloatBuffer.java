/*
 * Float buffer that keeps its values in a plain array and fills the direct buffer only in
 * getNativeBuffer.
 */
package cn.zenvivik.opengl.nio;

import com.badlogic.gdx.utils.BufferUtils;

public class PCFloatBuffer extends FloatBuffer {
	java.nio.FloatBuffer buffer;
	float[] fb;

	public PCFloatBuffer(int cap) {
		super(cap);
		buffer = BufferUtils.newFloatBuffer(cap);
		fb=new float[cap];
	}

	@Override
	public Buffer clear() {
		super.clear();
		buffer.clear();
		return this;
	}

	@Override
	public float get(int index) {
		return fb[index];
	}

	@Override
	public FloatBuffer put(int index, float f) {
		fb[index] = f;
		return this;
	}

	public java.nio.FloatBuffer getNativeBuffer() {
		this.buffer.position(position);
		this.buffer.limit(limit);
		// Copies fb from position up to limit into the direct buffer; with position 4 and limit
		// 10, that is six floats, fb[4] to fb[9].
		com.badlogic.gdx.utils.BufferUtils.copy(fb, position, buffer,
				limit - position);
		return buffer;
	}

	@Override
	public void release() {
	}
}
