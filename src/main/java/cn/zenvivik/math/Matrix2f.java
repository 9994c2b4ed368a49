/*
 * Stores a 2x2 rotation and applies it to a Vector2f's x and z. setAngle replaces all four
 * entries, and mul keeps x in a local until z is computed.
 */
package cn.zenvivik.math;

/**
 * A 2x2 matrix acting on (x,z) as on (x,y). Field mCR is column C, row R, as in Matrix4f.
 */
public class Matrix2f {
	private float m00, m01, m10, m11;

	public Matrix2f() {
		m00 = 1;
		m11 = 1;
	}

	/**
	 * Sets a rotation by angle radians, [[c,-s],[s,c]].
	 */
	public void setAngle(float angle) {
		float c = FastMath.cos(angle);
		float s = FastMath.sin(angle);
		// At angle pi/2, c = 0 and s = 1, so mul maps (1,0) to (0,1): +x turns toward +z.
		m00 = c;
		m01 = s;
		m10 = -s;
		m11 = c;
	}

	/**
	 * out = M * in; out may be in.
	 */
	public void mul(Vector2f in, Vector2f out) {
		float x = m00 * in.x + m10 * in.z;
		out.z = m01 * in.x + m11 * in.z;
		out.x = x;
	}
}
