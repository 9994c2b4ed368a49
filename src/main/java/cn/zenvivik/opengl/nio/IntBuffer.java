/*
 * Abstract int buffer: relative and bulk calls advance position and delegate to the abstract
 * indexed get and put, and getType reports 2.
 */
package cn.zenvivik.opengl.nio;

public abstract class IntBuffer extends
		Buffer {

	public IntBuffer(int cap) {
		super(cap);
	}

	public IntBuffer(int mark, int pos, int lim, int cap) {
		super(mark, pos, lim, cap);
	}

	public IntBuffer get(int[] dst) {
		return get(dst, 0, dst.length);
	}

	public IntBuffer get(int[] dst, int offet, int length) {
		for (int i = offet, count = offet + length; i < count; i++) {
			dst[i] = get();
		}
		return this;
	}

	public int get() {
		return this.get(position++);
	}

	public IntBuffer put(int[] src) {
		return put(src, 0, src.length);
	}

	public IntBuffer put(int[] src, int offet, int length) {
		for (int i = offet, count = offet + length; i < count; i++) {
			this.put(src[i]);
		}
		return this;
	}

	public IntBuffer put(IntBuffer src) {
		for (int i = src.position(); i < src.limit(); i++) {
			this.put(src.get(i));
		}
		return this;
	}

	public IntBuffer put(int f) {
		// Writes at the current position and then moves it on by one; nothing here checks limit,
		// so only the indexed put's own bounds apply.
		return put(position++, f);
	}

	public byte getType() {
		return 2;
	}

	public abstract int get(int index);

	public abstract IntBuffer put(int index, int f);
}
