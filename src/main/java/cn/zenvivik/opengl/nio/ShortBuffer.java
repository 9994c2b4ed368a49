/*
 * Abstract short buffer: relative and bulk calls advance position and delegate to the abstract
 * indexed get and put, and getType reports 1.
 */
package cn.zenvivik.opengl.nio;

public abstract class ShortBuffer extends
		Buffer {

	public ShortBuffer(int cap) {
		super(cap);
	}

	public ShortBuffer(int mark, int pos, int lim, int cap) {
		super(mark, pos, lim, cap);
	}

	public ShortBuffer get(short[] dst) {
		return get(dst, 0, dst.length);
	}

	public ShortBuffer get(short[] dst, int offet, int length) {
		// Each element comes from get(), so reading length values moves position by length; dst
		// must have room through offset+length-1.
		for (int i = offet, count = offet + length; i < count; i++) {
			dst[i] = get();
		}
		return this;
	}

	public short get() {
		return this.get(position++);
	}

	public ShortBuffer put(short[] src) {
		return put(src, 0, src.length);
	}

	public ShortBuffer put(short[] src, int offet, int length) {
		for (int i = offet, count = offet + length; i < count; i++) {
			this.put(src[i]);
		}
		return this;
	}

	public ShortBuffer put(ShortBuffer src) {
		for (int i = src.position(); i < src.limit(); i++) {
			this.put(src.get(i));
		}
		return this;
	}

	public ShortBuffer put(short f) {
		return put(position++, f);
	}

	public byte getType() {
		return 1;
	}

	public abstract short get(int index);

	public abstract ShortBuffer put(int index, short f);

}
