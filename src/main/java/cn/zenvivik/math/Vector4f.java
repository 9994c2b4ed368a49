/*
 * Holds four public floats, which the constructor and set assign together.
 */
package cn.zenvivik.math;

/**
 * Four public floats, x, y, z and w.
 */
public class Vector4f {
	public float x;
	public float y;
	public float z;
	public float w;

	public Vector4f(float x, float y, float z, float w) {
		set(x, y, z, w);
	}

	public void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
}
