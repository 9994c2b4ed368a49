package cn.zenvivik.math;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.common.Vec2;

/**
 * A 2D vector whose components are named x and z, with no y; set(Vec2) copies a Vec2's y into z.
 * Methods named ...Local, plus set, nor, mul and sub, change this vector and return it
 * (subtractLocal(Vector2f) returns a copy). The others leave this unchanged and return a new or
 * caller-supplied vector. Many methods return null instead of throwing when a vector argument is
 * null or a divisor is zero, so chained calls must allow for null.
 */
public class Vector2f {
	/**
	 * a very small epsilon value.
	 */
	public final static float EPSILON = 1.1920929E-7f;
	/**
	 * One instance shared by every caller of tmp(). Each call overwrites it, so its value holds
	 * only until the next tmp() call anywhere.
	 */
	private final static Vector2f tmp = new Vector2f();
	/**
	 * Shared instance. Its fields are public, so writing to them changes ZERO for every user.
	 */
	public final static Vector2f ZERO = new Vector2f(0,0);
	
	/**
	 * Declared z before x, but constructors, set, toArraz and the stream format all take x first.
	 */
	public float z;
	public float x;

	public Vector2f() {
		this.z = 0;
		this.x = 0;
	}

	public Vector2f(float x, float z) {
		this.x = x;
		this.z = z;
	}

	public Vector2f(Vector2f vec) {
		set(vec);
	}

	 /**
     * Sets the value of this vector to the same value as contained in the given
     * Vector argument.
     * 
     * @param vec
     * @return this vector after setting its values, if vector paramter was null
     *         it returns null.
     */
	public Vector2f set(Vector2f vec) {
		// On null this vector is left unchanged and null is returned, so a chained call such as
		// a.set(b).addLocal(c) throws when b is null.
		Vector2f thiz = this;
		if (vec == null) {
			thiz = null;
		} else {
			this.x = vec.x;
			this.z = vec.z;
		}
		return thiz;
	}
	
	 /**
     * Sets the value of this vector to the same value as contained in the given
     * Vector argument.
     * 
     * @param vec
     * @return this vector after setting its values, if vector paramter was null
     *         it returns null.
     */
	public Vector2f set(Vec2 vec) {
		Vector2f thiz = this;
		if (vec == null) {
			thiz = null;
		} else {
			this.x = vec.x;
			// Vec2 has x and y; y maps to z here.
			this.z = vec.y;
		}
		return thiz;
	}

	/**
	 * Sets the values from the passed arguments
	 */
	public Vector2f set(float x, float z) {
		this.x = x;
		this.z = z;
		return this;
	}

	/**
	 * @return the x value.
	 */
	public float getX() {
		return x;
	}

	/**
	 * @param x
	 *            the x value.
	 */
	public void setX( float x ) {
		this.x = x;
	}

	/**
	 * @return the z value.
	 */
	public float getZ() {
		return z;
	}

	/**
	 * @param z
	 *            the z value.
	 */
	public void setZ( float z ) {
		this.z = z;
	}

	public void zero() {
		this.z = 0;
		this.x = 0;
	}

	
    /**
     * Returns the sum of the absolute values of x and z.
     * @return |x|+|z|
     */
    public float lenManhattan() {
        // Example: (3,-4) gives 7.
        return FastMath.abs(x) + FastMath.abs(z);
    }
    
    /**
     * Computes the length or magnitude of the vector
     * 
     * @return
     */
    public float len() {
        return FastMath.sqrt(this.x * this.x + this.z * this.z);
    }

    /**
     * Computes the squared length or magnitude of the vector
     * 
     * @return
     */
    public float len2() {
        // Same value as lengthSquared. len and length likewise match.
        return this.x * this.x + this.z * this.z;
    }
    
    /**
     * <code>length</code> calculates the magnitude of this vector.
     * 
     * @return the length or magnitude of the vector.
     */
    public float length() {
    	return FastMath.sqrt(x * x + z * z);
    }
    
    /**
     * <code>lengthSquared</code> calculates the squared value of the
     * magnitude of the vector.
     * 
     * @return the magnitude squared of the vector.
     */
    public float lengthSquared() {
    	return (x * x + z * z);
    }
    
    /**
     * <code>dst</code> calculates the distance between
     * this vector and vector v.
     * 
     * @param v
     *            the second vector to determine the distance.
     * @return the distance between the two vectors.
     */
    public float dst(Vector2f v) {
    	float x_d = v.x - this.x;
    	float z_d = v.z - this.z;
    	
    	return FastMath.sqrt(x_d * x_d + z_d * z_d);
    }
    
    /**
     * <code>dst</code> calculates the distance between
     * this vector and the vector defined by (x,z).
     * 
     * @param x
     *            the x component of the other vector.
     * @param z
     *            the z component of the other vector.
     * @return the distance between the two vectors.
     */
    public float dst(float x, float z) {
    	float x_d = x - this.x;
    	float z_d = z - this.z;
    	
    	return FastMath.sqrt(x_d * x_d + z_d * z_d);
    }
    
    /**
     * <code>dst2</code> calculates the distance squared between
     * this vector and vector v.
     * 
     * @param v
     *            the second vector to determine the distance squared.
     * @return the distance squared between the two vectors.
     */
    public float dst2(Vector2f v) {
	   float x_d = v.x - this.x;
	   float z_d = v.z - this.z;
	   
	   return x_d * x_d + z_d * z_d;
    }
    
    /**
     * <code>distance</code> calculates the distance between this vector and 
     * vector v.
     * 
     * @param v
     *            the second vector to determine the distance.
     * @return the distance between the two vectors.
     */
    public float distance(Vector2f v) {
        return FastMath.sqrt(distanceSquared(v));
    }

    /**
     * <code>distance</code> calculates the distance between this vector and
     * the vector defined by (x,z).
     * 
     * @param otherX
     *            the x component of the other vector.
     * @param otherz
     *            the z component of the other vector.
     * @return the distance between the two vectors.
     */
    public float distance(float otherX, float otherz) {
        return FastMath.sqrt(distanceSquared(otherX, otherz));
    }

    /**
     * <code>distanceSquared</code> calculates the distance squared between
     * this vector and vector v.
     * 
     * @param v
     *            the second vector to determine the distance squared.
     * @return the distance squared between the two vectors.
     */
    public float distanceSquared(Vector2f v) {
        // Differences and squares are taken in double and narrowed once at the end. For large
        // coordinates this can differ in the last bits from dst2, which stays in float.
        double dx = this.x - v.x;
        double dz = this.z - v.z;

        return (float) (dx * dx + dz * dz);
    }

    /**
     * <code>distanceSquared</code> calculates the distance squared between
     * this vector and the vector defined by (x,z).
     * 
     * @param otherX
     *            the x component of the other vector.
     * @param otherz
     *            the z component of the other vector.
     * @return the distance squared between the two vectors.
     */
    public float distanceSquared(float otherX, float otherz) {
        double dx = this.x - otherX;
        double dz = this.z - otherz;

        return (float) (dx * dx + dz * dz);
    }
    
    /**
     * <code>resize</code> sets the length of the vector.
     * 
     * @param L
     * 				the new length of the resized vector
     * @return
     */
    public Vector2f resizeLocal(float L){
		// A zero vector has no direction and is returned unchanged. A negative L reverses the
		// direction. Example: (3,4) with L=10 gives m=5, k=2, result (6,8).
		float m = length();
		if(m != 0){
			float k = L/m;
			this.x *= k;
			this.z *= k;
		}
		return this;
    }
    
    public Vector2f resize(float L) {
		Vector2f temp = new Vector2f();
		temp.set(x, z);
		temp.resizeLocal(L);
		return temp;
    }
    
    /**
     * <cod>scaleLocal</code> scales a vector in all dimensions by a scalar. This will overwrite the
     * internal vector.
     * 
     * @param scalar
     * 			The number by wich the vector will get multiplied.
     * @return
     * 			The scaled vector.
     */
    public Vector2f scaleLocal(float scalar) {
        this.x *= scalar;
        this.z *= scalar;
        return this;
    }

    /**
     * <code>scale</code> scales a vector in all dimensions by a scalar.
     * 
     * @param scalar
     * 			The number by wich the vector will get multiplied.
     * @return
     * 			The scaled vector.
     */
    public Vector2f scale(float scalar) {
        return new Vector2f (scalar*this.x, scalar*this.z);
    }
    
    /**
     * <code>normalizeLocal</code> makes a Vector unit length. This will overwrite the
     * internal vector.
     * 
     * @return
     * 			This vector normalized
     */
    public Vector2f normalizeLocal() {
        // Multiplies by the reciprocal, one division instead of two. A zero vector is set
        // explicitly to (0,0).
        float len = length(); 
        if (len != 0.0) {
            float invLen = 1.0f / len; 
            this.x *= invLen; 
            this.z *= invLen; 
        } else { 
            this.x = 0;
            this.z = 0;
        }
        return this;
    }
    
    /**
     * <code>getLengthAndNormalize</code> makes a Vector unit length AND 
     * returns the previous length of the vector. 
     * This will overwrite the internal vector.
     * 
     * @return
     * 			The length of the vector, before it was normalized.
     */
    public float getLengthAndNormalize() {
		float length = length();

		// Lengths under EPSILON are reported as 0 and the vector is left as it was, not zeroed.
		// Example: (3,4) returns 5 and becomes (0.6,0.8).
		if (length < EPSILON) {
			length = 0;
		} else {
			float invLength = 1.0f / length;
			this.x *= invLength;
			this.z *= invLength;
		}
		return length;
    }

    /**
     * Normalizes this vector in place.
     * 
     * @return this vector
     */
    public Vector2f nor() {
        // Divides each component by the length. A zero vector is left unchanged.
        final float len = len();
        if (len != 0.0f) {
            this.x /= len;
            this.z /= len;
        }
        return this;
    }
    
    /**
     * <code>normalize</code> makes a Vector unit length.
     * 
     * @return
     * 			The normalized vector
     */
    public Vector2f normalize() {
	    Vector2f r = new Vector2f(this.x,this.z);
	    r.normalizeLocal();
	    return r;
    }
    
    /**
     * <code>negate</code> inverts the values of the vector. This will return a new
     * Vector.
     * 
     * @return
     * 			The negated vector.
     */
    public Vector2f negate() {
        return new Vector2f(-x,-z);
    }
    
    /**
     * <code>negateLocal</code> inverts the values of the vector. This will overwrite
     * the internal vector.
     * 
     * @return
     * 			The negated vector.
     */
    public Vector2f negateLocal() {
        this.x = -x;
        this.z = -z;
        return this;
    }
    
    /**
     * Perpendicular of the same length, (x,z) becomes (z,-x). Example: (1,2) gives (2,-1), whose
     * dot product with (1,2) is 0.
     */
    public Vector2f plumb(){
    	Vector2f temp = new Vector2f();
    	temp.set(z,-x);
    	return temp;
    }
    
    public Vector2f plumbLocal(){
    	// Both arguments are evaluated before set assigns, so -x uses the old x even though x is
    	// overwritten.
    	this.set(z,-x);
    	return this;
    }
    
    /**
     * <code>add</code> adds the values of a passed vector to this vector.
     * This will overwrite the internal vector.
     * 
     * @param vec
     *            the vector to add to this.
     * @return the result vector.
     */
    public Vector2f addLocal( Vector2f vec ) {
    	// On null this vector is unchanged and null is returned.
    	Vector2f thiz = this;
		if (vec == null) {
			thiz = null;
		} else {
	        this.x += vec.x;
	        this.z += vec.z;
		}
        return thiz;
    }
    
    /**
     * <code>add</code> adds the passed values to this vector.
     * This will overwrite the internal vector.
     * 
     * @param x
     *            the x value to add to this.
     * @param z
     *            the z value to add to this.
     * @return the result vector.
     */
    public Vector2f addLocal( float x, float z ) {
        this.x += x;
        this.z += z;
        return this;
    }
    
    /**
     * <code>add</code> adds the values of a passed vector to this vector and
     * returns the result vector. This leaves two and more vectors unchanged.
     * For example, vector 1 + vector 2 = vector 3. 
     * @param vec
     *            the vector to add to this.
     * @return the result vector.
     */
    public Vector2f add(Vector2f vec) {
    	return vec == null ? null : new Vector2f(this.x + vec.x, this.z + vec.z);
    }

    /**
     * <code>add</code> adds the passed values to this vector and
     * returns the result vector. This vector is left unchanged.
     * @param x
     *            the x value to add to this.
     * @param z
     *            the z value to add to this.
     * @return the result vector.
     */
    public Vector2f add(float x, float z) {
        return new Vector2f(this.x + x, this.z + z);
    }
    
    /**
     * Each result component reads only the matching components of this and vec, so result may be
     * this or vec itself.
     */
    public Vector2f add(Vector2f vec, Vector2f result) {
		if (vec == null) {
			return null;
		} else {
			if (result == null) {
				result = new Vector2f();
			}
			result.x = this.x + vec.x;
			result.z = this.z + vec.z;
			return result;
		}
	}
    
    /**
     * <code>subtract</code> subtracts the values of a passed vector from this
     * vector. This will overwrite the internal vector, but a new copy of it
     * is returned.
     * @param vec
     *            the vector to subtract from this.
     * @return the result vector.
     */
    public Vector2f subtractLocal( Vector2f vec ) {
		// Changes this vector but returns a fresh copy. Later calls on the returned value do not
		// affect this vector.
		if (vec == null) {
			return null;
		} else {
			this.x -= vec.x;
	        this.z -= vec.z;
			return new Vector2f(this);
		}
    }
    
    /**
     * <code>subtract</code> subtracts the passed values from this
     * vector. This will overwrite the internal vector.
     * @param x
     *            the x value to subtract from this.
     * @param z
     *            the z value to subtract from this.
     * @return the result vector.
     */
    public Vector2f subtractLocal( float x, float z ) {
        this.x -= x;
        this.z -= z;
        return this;
    }
    
	/** Subtract the values of x and z from this vector
	 * @return this vector for the purpose of chaining operations together
	 * @param valX
	 * @param valZ */
	public Vector2f sub (float valX, float valZ) {
		x -= valX;
		z -= valZ;
		return this;
	}

	/** vec2 -= vec2, subtracts the other vector from this vector
	 * 
	 * @return this vector for chaining */
	public Vector2f sub (Vector2f v) {
		// No null check. A null v throws NullPointerException, unlike subtractLocal and subtract.
		x -= v.x;
		z -= v.z;
		return this;
	}

	/** Subtracts the given values from this vector, returning the result, this vector remains untouched
	 * 
	 * @param valX
	 * @param valZ
	 * @return The resulting vector */
	public Vector2f subtract (float valX, float valZ) {
		return new Vector2f(x - valX, z - valZ);
	}
    
    /**
     * <code>subtract</code> subtracts the values of a given vector from the
     * vector defined by this vector and returns the result vector. vector 1 -
     * vector 2 = vector 3.
     * @param vec
     *            the vector to subtract from this.
     * @return the result vector.
     */
    public Vector2f subtract( Vector2f vec ) {
        // Passing a null store makes subtract allocate the result.
        return subtract(vec, null);
    }

    /**
     * <code></code> subtracts one vector (vec) from another (this) and returns
     * the result. vector 1 - vector 2 = vector 3.
     * @param vec
     *            the vector to subtract from this.
     * @param store
     *            the vector to store the result in.
     * @return the result vector.
     */
    public Vector2f subtract( Vector2f vec, Vector2f store ) {
	    // Per-component arithmetic, so store may be this or vec.
	    if ( vec==null ) {
		    return null;
	    } else {
	        if (store == null) {
	            store = new Vector2f();
	        }
	        store.x = x - vec.x;
	        store.z = z - vec.z;
	        return store;
	    }
    }
    
    /**
     * <code>multiply</code> multiplies the values of this vector by the values
     * of a passed vector. This will overwrite the internal vector.
     * @param vec 
     *            the vector to multiply this vector by.
     * @return the result vector.
     */
    public Vector2f multLocal( Vector2f vec ) {
		// Component-wise product: (2,3) times (4,5) gives (8,15). It is not a scalar scale.
		if (vec == null) {
			return null;
		} else {
			this.x *= vec.x;
			this.z *= vec.z;
			return this;
		}
    }
    
    /**
     * <code>multiply</code> multiplies the values of this vector by the passed
     * values. This will overwrite the internal vector.
     * @param x 
     *            the value to multiply the x value by.
     * @param z 
     *            the value to multiply the z value by.
     * @return the result vector.
     */
    public Vector2f multLocal( float x, float z ) {
        this.x *= x;
        this.z *= z;
        return this;
    }
    
    /**
     * <code>multiply</code> multiplies this vector by a vector and
     * returns the result vector. Original vectors are left unchanged.
     * @param vec 
     *            the vector to multiply this vector by.
     * @return the result vector.
     */
    public Vector2f mult( Vector2f vec ) {
	    return vec == null ? null : new Vector2f(this.x * vec.x, this.z * vec.z);
    }

    /**
     * <code>multiply</code> multiplies this vector by the passed values and
     * returns the result vector. This vector is left unchanged.
     * @param x 
     *            the value to multiply the x value by.
     * @param z 
     *            the value to multiply the z value by.
     * @return the result vector.
     */
    public Vector2f mult( float x, float z ) {
        return new Vector2f(this.x * x, this.z * z);
    }
    
    /*
     * <code>multiply</code> multiplies the values of a passed vector by the
     * values of this vector and stores the result in a return vector.
     *
     * @param vec
     *            the vector to multiply against.
     * @param product
     *            the vector to store the result in.
     * @return the result vector.
     */
    public Vector2f mult( Vector2f vec, Vector2f product ) {
		// Per-component arithmetic, so product may be this or vec.
		if (vec == null) {
			return null;
		} else {
			if (product == null) {
				product = new Vector2f();
			}
			product.x = x * vec.x;
			product.z = z * vec.z;
			return product;
		}
    }
    
    /**
     * <code>mul</code> multiplies the values of this vector by a scalar. This
     * will overwrite the internal vector.
     * @param scalar
     *            the value to multiply this vector by.
     * @return the result vector.
     */
    public Vector2f mul( float scalar ) {
        this.x *= scalar;
        this.z *= scalar;
        return this;
    }
    
    /**
     * <code>multiply</code> multiplies the values of this vector by a scalar
     * and returns the result vector. Original vectors are left unchanged.
     * @param scalar
     *            the value to multiply this vector by.
     * @return the result vector.
     */
    public Vector2f mult( float scalar ) {
        return new Vector2f(this.x * scalar, this.z * scalar);
    }
    
    /*
     * <code>multiply</code> multiplies the values of this vector by a scalar.
     * This will overwrite the internal vector.
     * @param scalar
     *            the value to multiply the vector by.
     * @return the result vector.
     */
    public Vector2f multLocal( float scalar ) {
        this.x *= scalar;
        this.z *= scalar;
        return this;
    }
    
    /*
     * <code>multiply</code> multiplies the values of this vector by a scalar and
     * stores the value in a supplied vector (product).
     * @param scalar
     *            the value to multiply the vector by.
     * @param product
     *            the vector to store the result in.
     * @return the result vector.
     */
    public Vector2f mult( float scalar, Vector2f product ) {
        if (product == null) {
            product = new Vector2f();
        }
        product.x = this.x * scalar;
        product.z = this.z * scalar;
        return product;
    }
    
    /**
     * <code>divide</code> divides the values of this vector by the values of
     * a passed vector. This will overwrite the internal vector.
     * @param vec
     *            the vector to divide this vector by.
     * @return the result vector.
     */
    public Vector2f divideLocal( Vector2f vec ) {
		// If either divisor component is zero, null is returned and this vector is unchanged. -0.0
		// == 0 holds in Java, so negative zero is caught too. Very small nonzero divisors are not
		// caught and can still give infinite results.
		if (vec == null || vec.x == 0 || vec.z == 0) {
			return null;
		} else {
			this.x /= vec.x;
			this.z /= vec.z;
			return this;
		}
    }
    
    /**
     * <code>divide</code> divides the values of this vector by the passed
     * values. This will overwrite the internal vector.
     * @param x
     *            the value to divide the x value by.
     * @param z
     *            the value to divide the z value by.
     * @return the result vector.
     */
    public Vector2f divideLocal( float x, float z ) {
	    // Checks both divisors before any write, so on null return neither component has changed.
	    if ( x==0 || z==0 ) return null;
        this.x /= x;
        this.z /= z;
        return this;
    }
    
    /**
     * <code>divide</code> divides this vector by a vector and returns the result
     * vector. Original vectors are left unchanged.
     * @param vec
     *            the vector to divide this vector by.
     * @return the result vector.
     */
    public Vector2f divide( Vector2f vec ) {
		if (vec == null || vec.x == 0 || vec.z == 0) {
			return null;
		} else {
			return new Vector2f(this.x / vec.x, this.z / vec.z);
		}
    }

    /**
     * <code>divide</code> divides this vector by the passed values and returns the result
     * vector. This vector is left unchanged.
     * @param x
     *            the value to divide the x value by.
     * @param z
     *            the value to divide the z value by.
     * @return the result vector.
     */
    public Vector2f divide( float x, float z ) {
        if (x==0 || z==0) return null;
	    return new Vector2f(this.x / x, this.z / z);
    }
    
    /**
     * <code>divide</code> divides this vector by a vector and returns the result
     * vector.
     * @param vec
     *            the vector to divide this vector by.
     * @param product
     *            the result vector
     * @return product
     */
    public Vector2f divide( Vector2f vec, Vector2f product ) {
	    // Per-component arithmetic, so product may be this or vec. On a zero divisor product is
	    // not touched.
	    if (vec==null || vec.x == 0 || vec.z==0) {
		    return null;
	    } else {
            if (product == null) {
                product = new Vector2f();
            }
            product.x = this.x / vec.x;
            product.z = this.z / vec.z;
	        return product;
        }
    }
    
    /**
     * <code>divide</code> divides this vector by a scalar and returns the result.
     * Original vectors are left unchanged.
     * @param scalar
     *            the value to divide this vector by.
     * @return the result vector.
     */
    public Vector2f divide( float scalar ) {
	    // A zero scalar gives null rather than an infinite or NaN vector.
	    return scalar == 0 ? null : new Vector2f(this.x / scalar, this.z / scalar);
    }
    
    public Vector2f divideLocal( float scalar ) {
	    if (scalar == 0) {
		    return null;
	    } else {
            this.x /= scalar;
            this.z /= scalar;
            return this;
	    }
    }
    
    /**
     * <code>divide</code> divides this vector by a scalar and returns the result
     * vector.
     * @param scalar
     *            the value to divide this vector by.
     * @param product
     *            the result vector
     * @return product
     */
    public Vector2f divide( float scalar, Vector2f product ) {
	    if (scalar==0) {
		    return null;
	    } else {
            if (product == null) {
                product = new Vector2f();
            }
            product.x = this.x / scalar;
            product.z = this.z / scalar;
	        return product;
        }
    }
    
    /**
     * <code>dot</code> calculates the dot product of this vector with a
     * provided vector. If the provided vector is null, 0 is returned.
     * 
     * @param vec
     *            the vector to dot with this vector.
     * @return the resultant dot product of this vector and a given vector.
     */
    public float dot(Vector2f vec) {
        // A null vector gives 0 rather than an exception.
        return vec == null ? 0f : (this.x * vec.x + this.z * vec.z);
    }
    
    /**
     * <code>cross</code> calculates the cross product of this
     * vector with a parameter vector v.
     * 
     * @param v
     *            the vector to take the cross product of with this.
     * @return the scalar cross product.
     */     
    public float cross(Vector2f v) {
    	// Computes v.x*z - v.z*x, which is determinant(v) negated and equals the static cross(v,
    	// this). Example: (1,0).cross((0,1)) is -1, while determinant gives 1.
    	float c = v.x * z - v.z * x;
        return c;
    }
    
    public float determinant(Vector2f v) {
        // Same value as the static cross(this, v).
        float f = this.x * v.z - this.z * v.x;
        return f;
    }

    /**
     * <code>set</code> sets the x,z values of this vector to the
     * interpolation by changeAmnt from this to the finalVec
     * this=(1-changeAmnt)*this + changeAmnt * finalVec
     * @param finalVec The final vector to interpolate towards
     * @param changeAmnt An amount between 0.0 - 1.0 representing a
     * precentage change from this towards finalVec
     */
    public void interpolate(Vector2f finalVec, float changeAmnt) {
        // changeAmnt is not clamped, so values outside 0..1 extrapolate past either end. Example:
        // 2 applied from (0,0) toward (1,0) gives (2,0).
        this.x=(1-changeAmnt)*this.x + changeAmnt * finalVec.x;
        this.z=(1-changeAmnt)*this.z + changeAmnt * finalVec.z;
    }
    
    /**
     * <code>set</code> sets the x,z values of this vector to the
     * interpolation by changeAmnt from beginVec to finalVec
     * this=(1-changeAmnt)*beginVec + changeAmnt * finalVec
     * @param beginVec the begining vector (changeAmnt=0)
     * @param finalVec The final vector to interpolate towards
     * (changeAmnt=1)
     * @param changeAmnt An amount between 0.0 - 1.0 representing a
     * precentage change from beginVec towards finalVec
     */    
    public void interpolate(Vector2f beginVec,Vector2f finalVec,
            float changeAmnt) {
        // Each component reads only its own components, so this may be beginVec or finalVec.
        this.x=(1-changeAmnt)*beginVec.x + changeAmnt * finalVec.x;
        this.z=(1-changeAmnt)*beginVec.z + changeAmnt * finalVec.z;
    }

    /**
     * <code>smallestAngleBetween</code> returns (in radians) the minimum angle between
     * two vectors. It is assumed that both this vector and the given vector
     * are unit vectors (iow, normalized).
     *
     * @param otherVector a unit vector to find the angle against
     * @return the angle in radians.
     */
    public float smallestAngleBetween(Vector2f otherVector) {
        // Takes acos of the raw dot product, so the result is the angle only when both vectors are
        // unit length.
        float dotProduct = dot(otherVector);
        float angle = FastMath.acos(dotProduct);
        return angle;
    }
    
    /**
     * Gives the angle between two vectors with reference to the x axis,
     * as the other vector's angle minus this vector's angle.
     * 
     * @param other
     * 		The vector to compare against.
     * @return
     */
    public float angleBetween(Vector2f other){
    	// The difference of two atan2 results is not wrapped into a single turn, so its magnitude
    	// can exceed pi.
    	float angle = FastMath.atan2(other.z,other.x) - FastMath.atan2(z,x);
    	return angle;
    }

    /**
     * Returns this vectors angle along the x axis
     * 
     * @return this vectors angle along the x axis in radians.
     */
    public float getAngle(){
    	// Measured from the +x axis toward +z.
    	return FastMath.atan2(z,x);
    }
    
    /**
     * Rotates the vector clock wise or counterclock wise around the origin
     * 
     * @param angle
     * 			The angle of the rotation
     * @param cw
     * 			<code>true</code> for a clock wise rotation, <code>false</code> for counterclockwise
     */
    public void rotateAroundOrigin(float angle,boolean cw){
    	// Rotation toward +z for a positive angle when cw is false. newX is kept in a local so the
    	// z line still reads the old x.
    	if(cw)angle = -angle;
    	float newX = FastMath.cos(angle) * x - FastMath.sin(angle) * z;
    	float newz = FastMath.sin(angle) * x + FastMath.cos(angle) * z;
    	x = newX;
    	z = newz;
    }
    
    /**
     * Projects this onto the direction of n. The copy is normalized, so n is unchanged and its
     * length does not matter. A zero n gives (0,0). Example: (3,4) onto (2,0) gives (3,0).
     */
    public Vector2f project( Vector2f n ){
    	Vector2f r = new Vector2f(n);

		r.normalizeLocal();
		float d = dot(r);
    	r.scaleLocal(d);
    	
    	return r;
    }
    
    /**
     * Expects n to be unit length already. Otherwise the result is scaled by |n|². Example: (3,4)
     * onto (2,0) gives (12,0).
     */
    public Vector2f projectNormalize( Vector2f n ){
    	Vector2f r = new Vector2f(n);

		float d = dot(r);
    	r.scaleLocal(d);
    	
    	return r;
    }

    /**
     * <code>toArraz</code> returns the float representation of this vector. If
     * the array paramter is null, a new float array of size 2 is created and
     * returned, otherwise the floats are entered into array[0] and array[1]
     * respectively.
     * 
     * @param floats
     *            the float array to retrieve the floats, or null for a new
     *            array.
     * @return the float[] representation of this vector.
     */
    public float[] toArraz(float[] floats) {
		// A supplied array must have length at least 2. Elements beyond index 1 are left
		// untouched.
		if (floats == null) {
			floats = new float[2];
		}
		
        floats[0] = x;
        floats[1] = z;
        
        return floats;
	}
    
    /**
     * 
     * <code>isValidVector</code> tests a vector for validity. A valid vector is
     * not null and has all valid values (no infinities / NANs).
     * 
     * @param vector the vector to test.
     * @return false if the vector is null or has bad values.
     */
    public static boolean isValidVector(Vector2f vector) {
        if (vector == null) return false;
        else return vector.isValid();
    }
    
    /**
     * 
     * <code>isValidVector</code> tests a vector for validity. A valid vector
     * has all valid values (no infinities / NANs).
     * 
     * @return false if the vector as bad values.
     */
    public boolean isValid() {
        // Infinities compare equal to themselves, so == catches both. NaN needs isNaN because it
        // never compares equal.
        if (Float.isNaN(x) || x == Float.POSITIVE_INFINITY || x == Float.NEGATIVE_INFINITY) return false;
        if (Float.isNaN(z) || z == Float.POSITIVE_INFINITY || z == Float.NEGATIVE_INFINITY) return false;
        return true;
    }
    
    /**
     * @return Returns each component of the vector in absolute
     *         value.
     */
    public Vector2f abs() {
        return new Vector2f(Math.abs(x), Math.abs(z));
    }

    /**
     * @return Returns each component of the vector in absolute
     *         value.
     */
    public static Vector2f abs(final Vector2f a) {
        return new Vector2f(Math.abs(a.x), Math.abs(a.z));
    }
	
    
	/**
	 * Builds a new instance directly rather than through Object.clone, so the class does not need
	 * to implement Cloneable.
	 */
	@Override
	public Object clone() {
		return new Vector2f(x, z);
	}
	
	public Vector2f cpy(){
		return new Vector2f(this);
	}
	
	public static float dot(final Vector2f a, final Vector2f b) {
		return a.x * b.x + a.z * b.z;
	}
	
	public static float cross(final Vector2f a, final Vector2f b) {
		return a.x * b.z - a.z * b.x;
	}
	
	/**
	 * cross(a, s) and cross(s, a) return each other's negation: (s*a.z, -s*a.x) versus (-s*a.z,
	 * s*a.x).
	 */
	public static Vector2f cross(final Vector2f a, final float s) {
		return new Vector2f(s * a.z, -s * a.x);
	}
	
	public static Vector2f cross(final float s, final Vector2f a) {
		return new Vector2f(-s * a.z, s * a.x);
	}
	
    /**
     * Returns a new Vec2 with the min of each component of the paremeters
     * 
     * @param a
     * @param b
     * @return
     */
    public static Vector2f min(final Vector2f a, final Vector2f b) {
        return new Vector2f(a.x < b.x ? a.x : b.x, a.z < b.z ? a.z : b.z);
    }

    /**
     * Sets this vector to the min of it and the parameter. (Just sets the new x and z value as the min of them each).
     * 
     * @param b
     *            Vec2
     */
    public void min_local(final Vector2f b) {
        set(x < b.x ? x : b.x, z < b.z ? z : b.z);
    }

    /**
     * Returns a new Vec2 with the max of each component of the paremeters
     * 
     * @param a
     * @param b
     * @return
     */
    public static Vector2f max(final Vector2f a, final Vector2f b) {
        return new Vector2f(a.x > b.x ? a.x : b.x, a.z > b.z ? a.z : b.z);
    }

    /**
     * Sets this vector to the max of it and the parameter. (Just sets the new x and z value as the max of them each).
     * 
     * @param b
     *            Vec2
     */
    public void max_local(final Vector2f b) {
        set(x > b.x ? x : b.x, z > b.z ? z : b.z);
    }
	
	/**
	 * This overloads equals rather than overriding equals(Object), so collections and Object-typed
	 * calls still compare by identity. Exact float comparison: NaN never matches, and 0.0 matches
	 * -0.0. A null obj throws.
	 */
	public boolean equals(final Vector2f obj) {
		return x == obj.x && z == obj.z;
	}
	
	public Vector2f tmp(){
		// Copies this into the shared static instance and returns that instance. This vector
		// itself is not changed.
		return tmp.set(this);
	}
	
	/**
	 * Stream format is x then z as two floats. readObject must read them in the same order.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeFloat(x);
		dos.writeFloat(z);
	}
	
	public void readObject(Reader dis) throws IOException {
		x = dis.readFloat();
		z = dis.readFloat();
	}
}
