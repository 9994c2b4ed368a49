/*
 * Keeps the java.nio cursor rules for engine buffers while the element data stays in the
 * subclass's native buffer; the calls here move only position, limit and mark, and return this so
 * they can be chained.
 */
package cn.zenvivik.opengl.nio;

/**
 * Base of the engine buffers: position, limit, mark and capacity as in java.nio, counted in
 * elements. The data lives in a native java.nio buffer of the subclass.
 */
public abstract class Buffer {
	/**
	 * -1 means no mark; reset only acts on a non-negative value.
	 */
	int mark = -1;
	int position;
	int limit;
	int capacity;

	public Buffer(int cap) {
		this(-1, 0, cap, cap);
	}

	public Buffer(int mark, int pos, int lim, int cap) {
		this.mark = mark;
		this.position = pos;
		this.limit = lim;
		this.capacity = cap;
	}

	public Buffer clear() {
		position = 0;
		limit = capacity;
		mark = -1;
		return this;
	}

	/**
	 * After writing 5 elements from 0, flip gives position 0 and limit 5, so remaining() is 5 for
	 * whoever reads next.
	 */
	public Buffer flip() {
		limit = position;
		position = 0;
		mark = -1;
		return this;
	}

	public Buffer rewind() {
		position = 0;
		mark = -1;
		return this;
	}

	/**
	 * Goes back to the mark; without a mark nothing changes.
	 */
	public Buffer reset() {
		if (mark >= 0) {
			position = mark;
		}
		return this;
	}

	public int position() {
		return position;
	}

	public Buffer position(int newPosition) {
		position = newPosition;
		if (mark > position) {
			mark = -1;
		}
		return this;
	}

	public int limit() {
		return limit;
	}

	/**
	 * Shrinking the limit below the position pulls the position back: with position 8, limit(5)
	 * leaves position 5 and remaining() 0.
	 */
	public Buffer limit(int newLimit) {
		limit = newLimit;
		if (position > limit) {
			position = limit;
		}
		if (mark > limit) {
			mark = -1;
		}
		return this;
	}

	public int remaining() {
		return limit - position;
	}

	/**
	 * The native buffer, with this buffer's position and limit applied.
	 */
	public abstract java.nio.Buffer getNativeBuffer();

	public abstract void release();
}
