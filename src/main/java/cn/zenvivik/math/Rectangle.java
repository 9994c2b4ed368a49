/*
 * Keeps a box in floats and offers int accessors and overlap tests. intersects only reports an
 * overlap, while intersects_local also shrinks this box, so one box can be clipped against several
 * others in turn.
 */
package cn.zenvivik.math;

/**
 * An axis-aligned box with float fields; the int getters truncate.
 */
public class Rectangle {
	public float x;
	public float y;
	public float width;
	public float height;

	public void set(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	public Size getSize() {
		// Each side is truncated toward zero, so 10.9 x -0.5 gives 10 x 0.
		return new Size((int) width, (int) height);
	}

	/**
	 * Whether this box and the given one overlap.
	 */
	public boolean intersects(int x, int y, int w, int h) {
		// The comparisons are strict, so boxes that only share an edge do not overlap: (0,0,10,10)
		// tested against x = 10 gives false.
		return this.x < x + w && this.x + width > x && this.y < y + h && this.y + height > y;
	}

	/**
	 * Like intersects, and on overlap this box is clipped to the intersection.
	 */
	public boolean intersects_local(int x, int y, int w, int h) {
		if (!intersects(x, y, w, h)) {
			return false;
		}
		// The far edges are taken before x and y move, because width and height are rebuilt from
		// them. For example, (0,0,10,10) clipped by (5,5,10,10) becomes (5,5,5,5).
		float ex = Math.min(this.x + width, x + w);
		float ey = Math.min(this.y + height, y + h);
		this.x = Math.max(this.x, x);
		this.y = Math.max(this.y, y);
		width = ex - this.x;
		height = ey - this.y;
		return true;
	}

	/**
	 * Width and height in whole units.
	 */
	public static class Size {
		private int width;
		private int height;

		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
