/*
 * Abstract float buffer whose relative and bulk methods advance position and delegate to the
 * abstract indexed get and put; from loads a matrix into it, and getType reports 3.
 */
package cn.zenvivik.opengl.nio;

import cn.zenvivik.math.Matrix4f;

public abstract class FloatBuffer extends
		Buffer {

	public FloatBuffer(int cap) {
		super(cap);
	}

	public FloatBuffer(int mark, int pos, int lim, int cap) {
		super(mark, pos, lim, cap);
	}

	public FloatBuffer get(float[] dst) {
		return get(dst, 0, dst.length);
	}

	public FloatBuffer get(float[] dst, int offet, int length) {
		for (int i = offet, count = offet + length; i < count; i++) {
			dst[i] = get();
		}
		return this;
	}

	public float get() {
		// Post-increment means the value read is the one at the old position.
		return this.get(position++);
	}

	public FloatBuffer put(float[] src) {
		return put(src, 0, src.length);
	}

	public FloatBuffer put(float[] src, int offet, int length) {
		for (int i = offet, count = offet + length; i < count; i++) {
			this.put(src[i]);
		}
		return this;
	}

	public FloatBuffer put(FloatBuffer src) {
		for (int i = src.position(); i < src.limit(); i++) {
			this.put(src.get(i));
		}
		return this;
	}

	public FloatBuffer put(float f) {
		return put(position++, f);
	}

	/**
	 * Clears first, then writes the sixteen matrix fields in the order m00 to m03, m10 to m13, m20
	 * to m23, m30 to m33, so each call advances position by 16 from wherever clear leaves it.
	 */
	public void from(Matrix4f mtrix4f) {
		clear();
		put(mtrix4f.m00);
		put(mtrix4f.m01);
		put(mtrix4f.m02);
		put(mtrix4f.m03);

		put(mtrix4f.m10);
		put(mtrix4f.m11);
		put(mtrix4f.m12);
		put(mtrix4f.m13);

		put(mtrix4f.m20);
		put(mtrix4f.m21);
		put(mtrix4f.m22);
		put(mtrix4f.m23);

		put(mtrix4f.m30);
		put(mtrix4f.m31);
		put(mtrix4f.m32);
		put(mtrix4f.m33);
	}

	public byte getType() {
		return 3;
	}

	public abstract float get(int index);

	public abstract FloatBuffer put(int index, float f);

}
