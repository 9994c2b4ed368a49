/*
 * Abstract byte buffer with a cursor: the relative get and put methods and the bulk array copies
 * all go through position and then through the two abstract indexed methods, which subclasses back
 * with real storage; getType reports 0 for bytes.
 */
package cn.zenvivik.opengl.nio;

public abstract class ByteBuffer extends
		Buffer {
	public static final byte TYPE_BYTE = 0;

	public ByteBuffer(int cap) {
		super(cap);
	}

	public ByteBuffer(int mark, int pos, int lim, int cap) {
		super(mark, pos, lim, cap);
	}

	public ByteBuffer get(byte[] dst) {
		return get(dst, 0, dst.length);
	}

	public ByteBuffer get(byte[] dst, int offset, int length) {
		// Fills dst[offset] through dst[offset+length-1] and moves position forward by length; a
		// length of 0 copies nothing.
		for (int i = offset, count = offset + length; i < count; i++) {
			dst[i] = this.get();
		}
		return this;
	}

	public byte get() {
		return this.get(position++);
	}

	public ByteBuffer put(byte[] src) {
		return put(src, 0, src.length);
	}

	public ByteBuffer put(byte[] src, int offset, int length) {
		for (int i = offset, count = offset + length; i < count; i++) {
			this.put(src[i]);
		}
		return this;
	}

	public ByteBuffer put(ByteBuffer src) {
		for (int i = src.position(); i < src.limit(); i++) {
			this.put(src.get(i));
		}
		return this;
	}

	public ByteBuffer put(byte f) {
		return put(position++, f);
	}

	public byte getType() {
		return TYPE_BYTE;
	}

	public abstract byte get(int index);

	public abstract ByteBuffer put(int index, byte f);

	public abstract void put(float[] vertices, int start, int count);

	public abstract void put(short[] vertices, int start, int count);
}
