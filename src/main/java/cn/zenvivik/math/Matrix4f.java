/*
 * Holds a 4x4 transform as sixteen public floats and builds model, view and projection matrices in
 * place. Builders either overwrite every field or post-multiply the current value, so when
 * translate, scale and the rotations are chained, the last call is the first to act on a point.
 * get and set(float[]) exchange the column-major array with GL. All rotations go through mult3,
 * which changes only the first three columns and never the translation.
 */
package cn.zenvivik.math;

/**
 * A 4x4 matrix for column vectors. Field mCR is column C, row R, so m30, m31 and m32 hold the
 * translation, and the fields in declaration order are the OpenGL column-major array
 * (a[4*C+R] = mCR). Every operation post-multiplies, M = M * X, as the GL matrix stack does.
 * Angles are in radians and rotations are right-handed.
 */
public class Matrix4f {
	public float m00, m01, m02, m03;
	public float m10, m11, m12, m13;
	public float m20, m21, m22, m23;
	public float m30, m31, m32, m33;

	/**
	 * Starts as the identity.
	 */
	public Matrix4f() {
		loadIdentity();
	}

	public Matrix4f(Matrix4f mat) {
		set(mat);
	}

	public void loadIdentity() {
		m00 = 1; m01 = 0; m02 = 0; m03 = 0;
		m10 = 0; m11 = 1; m12 = 0; m13 = 0;
		m20 = 0; m21 = 0; m22 = 1; m23 = 0;
		m30 = 0; m31 = 0; m32 = 0; m33 = 1;
	}

	public void setIdentity() {
		loadIdentity();
	}

	public void set(Matrix4f mat) {
		m00 = mat.m00; m01 = mat.m01; m02 = mat.m02; m03 = mat.m03;
		m10 = mat.m10; m11 = mat.m11; m12 = mat.m12; m13 = mat.m13;
		m20 = mat.m20; m21 = mat.m21; m22 = mat.m22; m23 = mat.m23;
		m30 = mat.m30; m31 = mat.m31; m32 = mat.m32; m33 = mat.m33;
	}

	public void copy(Matrix4f mat) {
		set(mat);
	}

	/**
	 * Arguments in field order m00, m01, ..., m33.
	 */
	public void set(float m00, float m01, float m02, float m03,
			float m10, float m11, float m12, float m13,
			float m20, float m21, float m22, float m23,
			float m30, float m31, float m32, float m33) {
		this.m00 = m00; this.m01 = m01; this.m02 = m02; this.m03 = m03;
		this.m10 = m10; this.m11 = m11; this.m12 = m12; this.m13 = m13;
		this.m20 = m20; this.m21 = m21; this.m22 = m22; this.m23 = m23;
		this.m30 = m30; this.m31 = m31; this.m32 = m32; this.m33 = m33;
	}

	/**
	 * Reads 16 floats in column-major order, the same layout get writes.
	 */
	public void set(float[] a) {
		// Needs at least 16 entries. With a shorter array the fields before the missing entry are
		// already overwritten when the exception is thrown.
		m00 = a[0]; m01 = a[1]; m02 = a[2]; m03 = a[3];
		m10 = a[4]; m11 = a[5]; m12 = a[6]; m13 = a[7];
		m20 = a[8]; m21 = a[9]; m22 = a[10]; m23 = a[11];
		m30 = a[12]; m31 = a[13]; m32 = a[14]; m33 = a[15];
	}

	/**
	 * Writes 16 floats in column-major order (OpenGL and libGDX Matrix4.val).
	 */
	public void get(float[] a) {
		a[0] = m00; a[1] = m01; a[2] = m02; a[3] = m03;
		a[4] = m10; a[5] = m11; a[6] = m12; a[7] = m13;
		a[8] = m20; a[9] = m21; a[10] = m22; a[11] = m23;
		a[12] = m30; a[13] = m31; a[14] = m32; a[15] = m33;
	}

	/**
	 * <code>translate</code> post-multiplies by a translation, so it moves in local space.
	 */
	public void translate(float x, float y, float z) {
		// Adds M*(x,y,z,1) to the translation column. For example, after rotz(pi/2) from identity,
		// translate(1,0,0) moves the origin to (0,1,0).
		m30 += m00 * x + m10 * y + m20 * z;
		m31 += m01 * x + m11 * y + m21 * z;
		m32 += m02 * x + m12 * y + m22 * z;
		// m33 changes only when row 3 is not (0,0,0,1), as in a projection matrix.
		m33 += m03 * x + m13 * y + m23 * z;
	}

	/**
	 * Only the translation column is replaced; the rest is left as it was.
	 */
	public void setTranslate(float x, float y, float z) {
		// Unlike translate, this ignores the current rotation and scale, and m33 keeps its value.
		m30 = x;
		m31 = y;
		m32 = z;
	}

	public void scale(float s) {
		scale(s, s, s);
	}

	public void scale(float x, float y, float z) {
		// Scales columns 0 to 2, which equals M * diag(x,y,z,1). The translation column is
		// untouched, so only local geometry is scaled.
		m00 *= x; m01 *= x; m02 *= x; m03 *= x;
		m10 *= y; m11 *= y; m12 *= y; m13 *= y;
		m20 *= z; m21 *= z; m22 *= z; m23 *= z;
	}

	public void rotx(float angle) {
		float c = FastMath.cos(angle);
		float s = FastMath.sin(angle);
		// The columns of the x rotation are (1,0,0), (0,c,s) and (0,-s,c); at pi/2, +y maps to +z.
		mult3(1, 0, 0, 0, c, s, 0, -s, c);
	}

	public void roty(float angle) {
		float c = FastMath.cos(angle);
		float s = FastMath.sin(angle);
		// At pi/2 the z column is (1,0,0), so +z maps to +x.
		mult3(c, 0, -s, 0, 1, 0, s, 0, c);
	}

	public void rotz(float angle) {
		float c = FastMath.cos(angle);
		float s = FastMath.sin(angle);
		// At pi/2 the x column is (0,1,0), so +x maps to +y.
		mult3(c, s, 0, -s, c, 0, 0, 0, 1);
	}

	/**
	 * <code>rotv</code> rotates about the axis (x,y,z), which need not be unit length.
	 */
	public void rotv(float angle, float x, float y, float z) {
		// The axis is normalized first, so (0,0,2) acts like (0,0,1). A zero axis gives 0/0, which
		// makes every entry NaN.
		float len = FastMath.sqrt(x * x + y * y + z * z);
		x /= len;
		y /= len;
		z /= len;
		float c = FastMath.cos(angle);
		float s = FastMath.sin(angle);
		float t = 1 - c;
		// These are Rodrigues' rotation columns. With axis (0,0,1) they reduce to exactly the
		// arguments rotz passes.
		mult3(t * x * x + c, t * x * y + s * z, t * x * z - s * y,
				t * x * y - s * z, t * y * y + c, t * y * z + s * x,
				t * x * z + s * y, t * y * z - s * x, t * z * z + c);
	}

	/**
	 * Post-multiplies by a 3x3 rotation given as aCR, column C and row R.
	 */
	private void mult3(float a00, float a01, float a02, float a10, float a11, float a12,
			float a20, float a21, float a22) {
		float c0, c1, c2;
		// Each block saves one row of M in c0..c2 before overwriting it, because all three new
		// entries of that row read the old values.
		c0 = m00; c1 = m10; c2 = m20;
		m00 = c0 * a00 + c1 * a01 + c2 * a02;
		m10 = c0 * a10 + c1 * a11 + c2 * a12;
		m20 = c0 * a20 + c1 * a21 + c2 * a22;
		c0 = m01; c1 = m11; c2 = m21;
		m01 = c0 * a00 + c1 * a01 + c2 * a02;
		m11 = c0 * a10 + c1 * a11 + c2 * a12;
		m21 = c0 * a20 + c1 * a21 + c2 * a22;
		c0 = m02; c1 = m12; c2 = m22;
		m02 = c0 * a00 + c1 * a01 + c2 * a02;
		m12 = c0 * a10 + c1 * a11 + c2 * a12;
		m22 = c0 * a20 + c1 * a21 + c2 * a22;
		c0 = m03; c1 = m13; c2 = m23;
		m03 = c0 * a00 + c1 * a01 + c2 * a02;
		m13 = c0 * a10 + c1 * a11 + c2 * a12;
		m23 = c0 * a20 + c1 * a21 + c2 * a22;
	}

	/**
	 * <code>mult</code> stores this * in into store and returns store. store may be this or in,
	 * and is created when null.
	 */
	public Matrix4f mult(Matrix4f in, Matrix4f store) {
		if (store == null) {
			store = new Matrix4f();
		}
		// All sixteen results stay in locals until the single set at the end, which is what lets
		// store alias this or in.
		float r00 = m00 * in.m00 + m10 * in.m01 + m20 * in.m02 + m30 * in.m03;
		float r01 = m01 * in.m00 + m11 * in.m01 + m21 * in.m02 + m31 * in.m03;
		float r02 = m02 * in.m00 + m12 * in.m01 + m22 * in.m02 + m32 * in.m03;
		float r03 = m03 * in.m00 + m13 * in.m01 + m23 * in.m02 + m33 * in.m03;
		float r10 = m00 * in.m10 + m10 * in.m11 + m20 * in.m12 + m30 * in.m13;
		float r11 = m01 * in.m10 + m11 * in.m11 + m21 * in.m12 + m31 * in.m13;
		float r12 = m02 * in.m10 + m12 * in.m11 + m22 * in.m12 + m32 * in.m13;
		float r13 = m03 * in.m10 + m13 * in.m11 + m23 * in.m12 + m33 * in.m13;
		float r20 = m00 * in.m20 + m10 * in.m21 + m20 * in.m22 + m30 * in.m23;
		float r21 = m01 * in.m20 + m11 * in.m21 + m21 * in.m22 + m31 * in.m23;
		float r22 = m02 * in.m20 + m12 * in.m21 + m22 * in.m22 + m32 * in.m23;
		float r23 = m03 * in.m20 + m13 * in.m21 + m23 * in.m22 + m33 * in.m23;
		float r30 = m00 * in.m30 + m10 * in.m31 + m20 * in.m32 + m30 * in.m33;
		float r31 = m01 * in.m30 + m11 * in.m31 + m21 * in.m32 + m31 * in.m33;
		float r32 = m02 * in.m30 + m12 * in.m31 + m22 * in.m32 + m32 * in.m33;
		float r33 = m03 * in.m30 + m13 * in.m31 + m23 * in.m32 + m33 * in.m33;
		store.set(r00, r01, r02, r03, r10, r11, r12, r13, r20, r21, r22, r23, r30, r31, r32, r33);
		return store;
	}

	public void multLocal(Matrix4f in) {
		// Computes this = this * in, so in acts on points before the existing transform.
		mult(in, this);
	}

	/**
	 * <code>mult</code> transforms v as a point, translation included. store may be v.
	 */
	public void mult(Vector3f v, Vector3f store) {
		// w is taken as 1 and row 3 is not read, so there is no perspective divide. The result
		// matches a full 4x4 transform only when row 3 is (0,0,0,1).
		float x = m00 * v.x + m10 * v.y + m20 * v.z + m30;
		float y = m01 * v.x + m11 * v.y + m21 * v.z + m31;
		float z = m02 * v.x + m12 * v.y + m22 * v.z + m32;
		store.set(x, y, z);
	}

	/**
	 * <code>multT</code> multiplies v by the transposed upper 3x3, taking a world direction into
	 * the matrix's local axes. No translation. store may be v.
	 */
	public void multT(Vector3f v, Vector3f store) {
		// For a pure rotation the transpose is the inverse, so this undoes the rotation part of
		// mult. Once scale is present it no longer does.
		float x = m00 * v.x + m01 * v.y + m02 * v.z;
		float y = m10 * v.x + m11 * v.y + m12 * v.z;
		float z = m20 * v.x + m21 * v.y + m22 * v.z;
		store.set(x, y, z);
	}

	/**
	 * Transforms the point v in place.
	 */
	public void transform(Vector3f v) {
		mult(v, v);
	}

	/**
	 * Columns X, Y and Z as the axes and P as the translation.
	 */
	public void setPXYZ(Vector3f P, Vector3f X, Vector3f Y, Vector3f Z) {
		set(X.x, X.y, X.z, 0,
				Y.x, Y.y, Y.z, 0,
				Z.x, Z.y, Z.z, 0,
				P.x, P.y, P.z, 1);
	}

	/**
	 * <code>fromFrame</code> builds the view (look-at) matrix of an eye at loc looking along dir.
	 */
	public void fromFrame(Vector3f loc, Vector3f dir, Vector3f up) {
		// Passes up as components, so the private builder can also take the rolled up vector
		// without a temporary object.
		fromFrame(loc, dir, up.x, up.y, up.z);
	}

	/**
	 * The same view rolled: up is turned by -roll (radians) about dir.
	 */
	public void fromFrame(Vector3f loc, Vector3f dir, Vector3f up, float roll) {
		float len = dir.length();
		// k is dir scaled to unit length, because the Rodrigues terms below need a unit axis.
		float kx = dir.x / len, ky = dir.y / len, kz = dir.z / len;
		float c = FastMath.cos(-roll);
		float s = FastMath.sin(-roll);
		// d is (k.up)(1-c), the coefficient of the component of up along k that the rotation
		// keeps.
		float d = (kx * up.x + ky * up.y + kz * up.z) * (1 - c);
		fromFrame(loc, dir,
				up.x * c + (ky * up.z - kz * up.y) * s + kx * d,
				up.y * c + (kz * up.x - kx * up.z) * s + ky * d,
				up.z * c + (kx * up.y - ky * up.x) * s + kz * d);
	}

	private void fromFrame(Vector3f loc, Vector3f dir, float ux, float uy, float uz) {
		// f = dir normalized, s = f x up normalized, u = s x f normalized. Rows s, u, -f.
		float len = dir.length();
		float fx = dir.x / len, fy = dir.y / len, fz = dir.z / len;
		// dir must be non-zero and not parallel to up, otherwise s is zero and the normalization
		// gives NaN. For example, loc (0,0,5), dir (0,0,-1) and up (0,1,0) give s = (1,0,0), u =
		// (0,1,0) and a translation of (0,0,-5).
		float sx = fy * uz - fz * uy;
		float sy = fz * ux - fx * uz;
		float sz = fx * uy - fy * ux;
		len = FastMath.sqrt(sx * sx + sy * sy + sz * sz);
		sx /= len;
		sy /= len;
		sz /= len;
		// Recomputing u makes it exactly perpendicular to s and f even when the given up was not.
		ux = sy * fz - sz * fy;
		uy = sz * fx - sx * fz;
		uz = sx * fy - sy * fx;
		len = FastMath.sqrt(ux * ux + uy * uy + uz * uz);
		ux /= len;
		uy /= len;
		uz /= len;
		set(sx, ux, -fx, 0,
				sy, uy, -fy, 0,
				sz, uz, -fz, 0,
				-(sx * loc.x + sy * loc.y + sz * loc.z),
				-(ux * loc.x + uy * loc.y + uz * loc.z),
				fx * loc.x + fy * loc.y + fz * loc.z, 1);
	}

	/**
	 * <code>fromPerspective</code> builds a perspective projection; fovY is the vertical field of
	 * view in degrees.
	 */
	public void fromPerspective(float fovY, float aspect, float near, float far) {
		// fd is the cotangent of half the field of view, so fovY 90 gives fd = 1. The z terms send
		// eye depth -near to -1 and -far to +1 after the divide by w = -z.
		float fd = 1f / FastMath.tan(fovY * FastMath.DEG_TO_RAD / 2f);
		set(fd / aspect, 0, 0, 0,
				0, fd, 0, 0,
				0, 0, (far + near) / (near - far), -1,
				0, 0, 2 * far * near / (near - far), 0);
	}

	/**
	 * <code>fromFrustum</code> builds an orthographic projection (glOrtho) when parallel is true,
	 * otherwise a perspective one (glFrustum).
	 */
	public void fromFrustum(float near, float far, float left, float right, float top, float bottom,
			boolean parallel) {
		// Note the argument order near, far, left, right, top, bottom. w, h and d must be
		// non-zero; for example, left -1 and right 1 give w = 2 and an orthographic x scale of 1.
		float w = right - left;
		float h = top - bottom;
		float d = far - near;
		// In the perspective branch, near and far are positive distances in front of the eye.
		if (parallel) {
			set(2 / w, 0, 0, 0,
					0, 2 / h, 0, 0,
					0, 0, -2 / d, 0,
					-(right + left) / w, -(top + bottom) / h, -(far + near) / d, 1);
		} else {
			set(2 * near / w, 0, 0, 0,
					0, 2 * near / h, 0, 0,
					(right + left) / w, (top + bottom) / h, -(far + near) / d, -1,
					0, 0, -2 * far * near / d, 0);
		}
	}
}
