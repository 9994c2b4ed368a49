/*
 * Abstract double buffer using the same cursor scheme: relative and bulk calls advance position
 * and delegate to the abstract indexed get and put; getType reports 4.
 */
package cn.zenvivik.opengl.nio;

public abstract class DoubleBuffer extends
		Buffer {

	public DoubleBuffer(int cap) {
		super(cap);
	}

	public DoubleBuffer(int mark, int pos, int lim, int cap) {
		super(mark, pos, lim, cap);
	}

	public DoubleBuffer get(double[] dst) {
		return get(dst, 0, dst.length);
	}

	public DoubleBuffer get(double[] dst, int offet, int length) {
		for (int i = offet, count = offet + length; i < count; i++) {
			dst[i] = get();
		}
		return this;
	}

	public double get() {
		return this.get(position++);
	}

	public DoubleBuffer put(double[] src) {
		return put(src, 0, src.length);
	}

	public DoubleBuffer put(double[] src, int offet, int length) {
		for (int i = offet, count = offet + length; i < count; i++) {
			this.put(src[i]);
		}
		return this;
	}

	public DoubleBuffer put(DoubleBuffer src) {
		// Reads src by index from its position up to its limit without moving src's position; with
		// position 2 and limit 5, three values are written at this buffer's position.
		for (int i = src.position(); i < src.limit(); i++) {
			this.put(src.get(i));
		}
		return this;
	}

	public DoubleBuffer put(double f) {
		return put(position++, f);
	}

	public byte getType() {
		return 4;
	}

	public abstract double get(int index);

	public abstract DoubleBuffer put(int index, double f);

}
