/*
 * A mutable float vector with arithmetic, lengths and distances, cross products, smoothing and
 * rotations about Y and X. The chainable methods return this, so
 * v.subtractLocal(a).normalizeLocal() changes v in place, while add, subtract and cross(v)
 * allocate a new vector on every call.
 */
package cn.zenvivik.math;

/**
 * A 3D vector; y is up. Methods named ...Local change this vector and return it. Plain names
 * (add, subtract, cross) return a new vector, and the forms op(v, store) write into store.
 * Angles are in radians.
 */
public class Vector3f {
	/**
	 * Shared instances. Their fields are public, so they must only be read.
	 */
	public final static Vector3f UNIT_Y = new Vector3f(0, 1, 0);
	/**
	 * Like UNIT_Y, only the reference is final. Writing ZERO.x would change the value every later
	 * reader sees.
	 */
	public final static Vector3f ZERO = new Vector3f(0, 0, 0);

	public float x;
	public float y;
	public float z;

	public Vector3f() {
	}

	public Vector3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3f(Vector3f vec) {
		set(vec);
	}

	public Vector3f set(Vector3f vec) {
		this.x = vec.x;
		this.y = vec.y;
		this.z = vec.z;
		return this;
	}

	public Vector3f set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	public void setX( float x ) {
		this.x = x;
	}

	public void setY( float y ) {
		this.y = y;
	}

	public void setZ( float z ) {
		this.z = z;
	}

	/**
	 * <code>add</code> returns a new vector this + vec; this is left unchanged.
	 */
	public Vector3f add(Vector3f vec) {
		return new Vector3f(x + vec.x, y + vec.y, z + vec.z);
	}

	public Vector3f addLocal(Vector3f vec) {
		this.x += vec.x;
		this.y += vec.y;
		this.z += vec.z;
		return this;
	}

	public Vector3f addLocal(float x, float y, float z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	/**
	 * <code>subtract</code> returns a new vector this - vec; this is left unchanged.
	 */
	public Vector3f subtract(Vector3f vec) {
		return new Vector3f(x - vec.x, y - vec.y, z - vec.z);
	}

	/**
	 * Writes this - vec into result, created when null. result may be this or vec.
	 */
	public Vector3f subtract(Vector3f vec, Vector3f result) {
		if (result == null) {
			result = new Vector3f();
		}
		result.x = x - vec.x;
		result.y = y - vec.y;
		result.z = z - vec.z;
		return result;
	}

	public Vector3f subtractLocal(Vector3f vec) {
		this.x -= vec.x;
		this.y -= vec.y;
		this.z -= vec.z;
		return this;
	}

	public Vector3f scaleLocal(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		this.z *= scalar;
		return this;
	}

	public Vector3f negateLocal() {
		this.x = -x;
		this.y = -y;
		this.z = -z;
		return this;
	}

	/**
	 * <code>normalizeLocal</code> makes this vector unit length. A zero vector stays zero.
	 */
	public Vector3f normalizeLocal() {
		float len = length();
		// The check only avoids dividing by zero; very small lengths are still normalized.
		if (len != 0) {
			float invLen = 1.0f / len;
			this.x *= invLen;
			this.y *= invLen;
			this.z *= invLen;
		}
		return this;
	}

	/**
	 * <code>length</code> calculates the magnitude of this vector.
	 */
	public float length() {
		return FastMath.sqrt(lengthSquared());
	}

	/**
	 * Avoids the square root, so it is cheaper when only the order of lengths matters.
	 */
	public float lengthSquared() {
		return x * x + y * y + z * z;
	}

	public float distance(Vector3f v) {
		return FastMath.sqrt(distanceSquared(v));
	}

	/**
	 * For example, (1,2,2) against the origin gives 9, and distance then gives 3.
	 */
	public float distanceSquared(Vector3f v) {
		float dx = x - v.x;
		float dy = y - v.y;
		float dz = z - v.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public float dot(Vector3f vec) {
		return x * vec.x + y * vec.y + z * vec.z;
	}

	/**
	 * <code>cross</code> returns a new vector this x v (right-handed).
	 */
	public Vector3f cross(Vector3f v) {
		return cross(v, null);
	}

	/**
	 * Writes this x v into result, created when null. result may be this or v.
	 */
	public Vector3f cross(Vector3f v, Vector3f result) {
		if (result == null) {
			result = new Vector3f();
		}
		// The components go to locals first, which lets result alias this or v. For example,
		// (1,0,0) x (0,1,0) = (0,0,1).
		float rx = y * v.z - z * v.y;
		float ry = z * v.x - x * v.z;
		float rz = x * v.y - y * v.x;
		return result.set(rx, ry, rz);
	}

	/**
	 * Moves this toward target by the fraction smooth of the remaining difference.
	 */
	public void setSmooth(Vector3f target, float smooth) {
		// smooth 0 keeps this and 1 snaps to the target. With 0.5, a value of 0 moves toward 10 as
		// 5, then 7.5 on the next call.
		x += (target.x - x) * smooth;
		y += (target.y - y) * smooth;
		z += (target.z - z) * smooth;
	}

	/**
	 * Rotates this vector about +Y, right-handed: +z turns toward +x.
	 */
	public void rotY(float angle) {
		float c = FastMath.cos(angle);
		float s = FastMath.sin(angle);
		// nx is kept so the z line still reads the old x. At pi/2, (0,0,1) becomes (1,0,0).
		float nx = x * c + z * s;
		z = -x * s + z * c;
		x = nx;
	}

	/**
	 * Rotates this vector about +X, right-handed: +y turns toward +z.
	 */
	public void rotX(float angle) {
		float c = FastMath.cos(angle);
		float s = FastMath.sin(angle);
		// At pi/2, (0,1,0) becomes (0,0,1).
		float ny = y * c - z * s;
		z = y * s + z * c;
		y = ny;
	}
}
