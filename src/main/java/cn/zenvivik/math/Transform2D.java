/*
 * Combines a 2x2 linear part with a position to map points between local and world x/z
 * coordinates, and converts to and from 4x4 column-major arrays for 3D code. The post operations
 * post-multiply, so the last one called is the first to act on a point. mul and mulT undo each
 * other when A is invertible. The static _local helpers rewrite the given vector, while mul and
 * mulT copy it first.
 */
package cn.zenvivik.math;

/**
 * An affine map of the x/z plane, T(v) = A*v + position, where A may rotate, scale and mirror.
 * post... operations post-multiply, T = T * X, like the GL matrix stack. Angles are in radians
 * and turn +x toward +z, the same sense as Graphics.rotate.
 */
public class Transform2D {
	/**
	 * A by columns: (m00, m01) is the image of x and (m10, m11) the image of z.
	 */
	private float m00, m01, m10, m11;
	/**
	 * set and setIdentity copy into this object instead of replacing it, so a reference held to
	 * position stays current.
	 */
	public Vector2f position = new Vector2f();

	public Transform2D() {
		setIdentity();
	}

	public void setIdentity() {
		m00 = 1;
		m01 = 0;
		m10 = 0;
		m11 = 1;
		position.set(0, 0);
	}

	public void set(Transform2D trans) {
		m00 = trans.m00;
		m01 = trans.m01;
		m10 = trans.m10;
		m11 = trans.m11;
		position.set(trans.position);
	}

	public void postTranslate(float x, float z) {
		// Moves by A*(x,z), that is along the local axes. After postRotate(pi/2) from identity,
		// postTranslate(1,0) adds (0,1) to position.
		position.x += m00 * x + m10 * z;
		position.z += m01 * x + m11 * z;
	}

	public void postScale(float sx, float sz) {
		// Scales the image of x by sx and the image of z by sz, and leaves position unchanged.
		m00 *= sx;
		m01 *= sx;
		m10 *= sz;
		m11 *= sz;
	}

	public void postRotate(float angle) {
		float c = FastMath.cos(angle);
		float s = FastMath.sin(angle);
		// The new columns are c*col0 + s*col1 and c*col1 - s*col0. n00 and n01 hold column 0 so
		// that column 1 is computed from the old values.
		float n00 = m00 * c + m10 * s;
		float n01 = m01 * c + m11 * s;
		m10 = m10 * c - m00 * s;
		m11 = m11 * c - m01 * s;
		m00 = n00;
		m01 = n01;
	}

	/**
	 * Writes all 16 floats of the matching column-major 4x4 matrix; y is left as it is.
	 */
	public void getMatrix4f(float[] a) {
		a[0] = m00; a[1] = 0; a[2] = m01; a[3] = 0;
		// a[13] is 0 and a[5] is 1, so a 3D point keeps its y and gains no y offset.
		a[4] = 0; a[5] = 1; a[6] = 0; a[7] = 0;
		a[8] = m10; a[9] = 0; a[10] = m11; a[11] = 0;
		a[12] = position.x; a[13] = 0; a[14] = position.z; a[15] = 1;
	}

	/**
	 * Takes the x/z part of a column-major 4x4 matrix.
	 */
	public void set3D(float[] a) {
		m00 = a[0];
		// Reads the same slots that getMatrix4f writes, so a round trip restores the transform.
		// The y terms and a[13] are ignored.
		m01 = a[2];
		m10 = a[8];
		m11 = a[10];
		position.set(a[12], a[14]);
	}

	/**
	 * <code>mul</code> returns a new vector T(v), local to world.
	 */
	public static Vector2f mul(Transform2D T, Vector2f v) {
		Vector2f r = new Vector2f(v);
		mul_local(T, r);
		return r;
	}

	/**
	 * <code>mulT</code> returns a new vector T^-1(v), world to local.
	 */
	public static Vector2f mulT(Transform2D T, Vector2f v) {
		Vector2f r = new Vector2f(v);
		mulT_Local(T, r);
		return r;
	}

	public static void mul_local(Transform2D T, Vector2f v) {
		// x is buffered so that the line for v.z still reads the original x.
		float x = T.m00 * v.x + T.m10 * v.z + T.position.x;
		v.z = T.m01 * v.x + T.m11 * v.z + T.position.z;
		v.x = x;
	}

	/**
	 * A*v only, for directions; the position is not added.
	 */
	public static void mul_local_vec(Transform2D T, Vector2f v) {
		float x = T.m00 * v.x + T.m10 * v.z;
		v.z = T.m01 * v.x + T.m11 * v.z;
		v.x = x;
	}

	public static void mulT_Local(Transform2D T, Vector2f v) {
		float dx = v.x - T.position.x;
		float dz = v.z - T.position.z;
		// Inverts through the 2x2 adjugate. A scale of 0 makes det zero, which gives Infinity or
		// NaN. Example: with A scaled by 2, position (1,0) and v (5,0), d = (4,0), det = 4 and the
		// result is (2,0).
		float det = T.m00 * T.m11 - T.m10 * T.m01;
		v.x = (T.m11 * dx - T.m10 * dz) / det;
		v.z = (T.m00 * dz - T.m01 * dx) / det;
	}
}
