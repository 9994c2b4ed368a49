/*
 * A mutable RGB triple with setters, copying and channel-wise multiplication. The copy constructor
 * goes through set, and set returns this so calls can be chained.
 */
package cn.zenvivik.math;

/**
 * An RGB colour with channels in 0..1; no alpha.
 */
public class Colorf {
	/**
	 * Shared instance, only to be read.
	 */
	public static Colorf white = new Colorf(1, 1, 1);

	public float r;
	public float g;
	public float b;

	public Colorf() {
	}

	public Colorf(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public Colorf(Colorf c) {
		set(c);
	}

	public Colorf set(Colorf c) {
		this.r = c.r;
		this.g = c.g;
		this.b = c.b;
		return this;
	}

	public float getRed() {
		return r;
	}

	public float getGreen() {
		return g;
	}

	public float getBlue() {
		return b;
	}

	public void setRed(float r) {
		this.r = r;
	}

	public void setGreen(float g) {
		this.g = g;
	}

	public void setBlue(float b) {
		this.b = b;
	}

	/**
	 * Multiplies channel by channel, a tint.
	 */
	public void multLocal(Colorf c) {
		// For example, (1, 0.5, 0) tinted by (0.5, 0.5, 0.5) gives (0.5, 0.25, 0).
		this.r *= c.r;
		this.g *= c.g;
		this.b *= c.b;
	}

	/**
	 * Equal when the other object is a Colorf with the same channels.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof Colorf)) {
			return false;
		}
		Colorf c = (Colorf) obj;
		// The comparison is exact with no tolerance, so channels that differ only in the last bit
		// make the colours unequal.
		return r == c.r && g == c.g && b == c.b;
	}
}
