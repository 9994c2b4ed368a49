package cn.zenvivik.math;

import java.util.Random;

/**
 * <code>FastMath</code> defines a set of fast math-related functions.  These are
 * drop-in replacements for many Math class methods.  The speed increase for
 * sin and cos is accomplished by use of a lookup table.
 */
public final class FastMath {

    public static final double SQRT3 = 1.7320508075688772;
    ///< static double constants
    public static final double LOG10 = 2.302585092994045684017991454684364207601;
    /**
     * Minus the natural log of 2; _log adds it once for each doubling it applied.
     */
    public static final double LOGdiv2 = -0.693147180559945286226764;
    public static final double DBL_EPSILON_R = 2.2204460492503131e-16;
    public static final float PI = (3.1415926535897932384626433832795f);
    public static final float TWO_PI = (6.2831853071795864769252867665590f);
    public static final float HALF_PI = (1.5707963267948966192313216916398f);
    public static final float QUARTER_PI = (7.8539816339744830961566084581988E-1f);
    public static final float INV_PI = (3.1830988618379067153776752674503E-1f);
    public static final float INV_TWO_PI = (1.5915494309189533576888376337251E-1f);
    public static final float DEG_TO_RAD = 0.017453292f;
    public static final float RAD_TO_DEG = 57.295776f;
    public static final float ONE_THIRD = 0.33333333333333333333f;
    public static final float FLT_EPSILON_R = (1.192092896e-7f);

    /**
     * Used to test for value equality between 2 float primitives.
     */
    public static final float ZERO_TOLERANCE = 0.0001f;
    //number of table entries per degree
    static final int rNum = 200;
    //our lookup table, one extra degree past 360
    static float[] sin = new float[rNum * 361];
    static{
    	// Entry i holds the sine of i/200 degrees, so 361*200 = 72200 entries cover 0 to 361
    	// degrees.
    	for(int i=0;i<sin.length;i++){
    		double u = 1f/rNum;
    		sin[i] = (float) Math.sin(Math.toRadians(u*i));
    	}
    }
    static final float rInvNum = (1f / rNum);
    /**
     * Index count for one full turn, 72000; sin() wraps its index modulo this value.
     */
    static final int rNumScale = rNum*360;
    //scale from radians to a table index
    static final float rNumScalef = 11459.155f;
    static final int realresolution = 360 * rNum;

    static final int resolution = 361 * rNum;

    private FastMath() {
    }

    /**
    * <code>nearestPowerOfTwo</code> returns the nearest power of two that is
    * larger or equal to the given number.
    *
    * @param number the number to compute from.
    * @return the nearest power of two.
    */
   public static int nearestPowerOfTwo( int number ) {
       // Rounds the base-2 log up: 5 gives ceil(2.32) = 3 and so 8.
       return (int) ( FastMath.pow( 2, FastMath.ceil( FastMath.log(number) / FastMath.log(2) ) ) );
      
   } 
   
    /**
     * <code>acos</code> returns the arc cosine of a value.
     * @param fValue arc cosine value
     * @return angle in radians
     */
    public static float acos(float fValue) {
        float angle;
        // Inputs at or below -1 give PI, and inputs at or above 1 give 0, so out-of-range values
        // are clamped rather than turned into NaN.
        if (-1 < fValue) {
            if (fValue < 1) {
                angle = (float) FastMath.asin(fValue);
                if (angle != Float.NaN) {
                    // Uses acos(v) = PI/2 - asin(v).
                    angle = (float) (Math.PI / 2 - angle);
                }
            } else {
                angle = 0f;
            }
        } else {
            angle = PI;
        }
        return angle;
    }

    /**
     * <code>asin</code> returns the arc sine of a value.
     * @param fValue arc sine value
     * @return angle in radians
     */
    public static float asin(float fValue) {
        // Clamping here keeps the sqrt below from seeing zero or a negative value.
        if( fValue <= -1.0 ) {
            return -0.5f*PI;
        } else if( fValue >=1.0 ) {
            return  0.5f*PI;
        } else {
            // Identity asin(v) = atan(v / sqrt(1 - v*v)) for |v| < 1.
            return FastMath.atan((float)(fValue/Math.sqrt(1.0f - fValue*fValue)));
        }
    }

    /**
     * <code>arctan</code> calculates the arctangent of a float.
     * The argument is reduced to at most PI/12 in steps of PI/6, then a
     * rational approximation is applied and the steps are added back.
     *
     * @param x the float to arctan
     * @return the angle in radians
     */
    public static float atan(float x)
    {
        // init
        boolean signChange = false;
        boolean Invert = false;
        int sp = 0;
        double x2, a;
        
        //check up the sign change
        if (x < 0.0){
            // atan is odd, so the work is done on |x| and the sign is restored at the end.
            x = -x;
            signChange = true;
        }
        
        //check up the invertation
        if (x > 1.0){
            // For x > 1, atan(x) = PI/2 - atan(1/x), which keeps x in [0, 1].
            x = 1.0f / x;
            Invert = true;
        }
        
        //process shrinking the domain until x<PI/12
        while (x > 0.2617993877991494){
            // Each pass applies tan(t - PI/6) = (x*sqrt3 - 1)/(x + sqrt3) and counts the step in
            // sp. Starting from x = 1 (45 degrees), the first pass gives 0.268, still above the
            // bound, and the second gives -0.268; adding back two PI/6 steps gives 45 degrees
            // again.
            sp++;
            a = x + SQRT3;
            a = 1.0 / a;
            x = (float) (((float) (x * SQRT3) - 1.0f) * a);
        }
        
        // calculation
        x2 = x * x;
        // Rational approximation of atan for the reduced argument.
        a = x2 + 1.4087812;
        a = 0.55913709/a + 0.60310579 - (0.05160454 * x2);
        a = a * x;
        
        // process domain broadening by Pi/6 per step
        while(sp>0){
            // Adds back PI/6 for each reduction pass.
            a+=0.5235987755982988;
            sp--;
        }

        // invertation took place ?
        if (Invert) {
        a = Math.PI / 2 - a;
        }
        
        //sign change took place ?
        if (signChange) {
            a = -a;
        }
        
        return (float)a;
    }
    
    /**
     * <code>atan2</code> returns the angle 
     * @param y
     * @param x
     * @return
     */
    public static float atan2(float y, float x) {
        float result = 0f;
        // When both are zero, 0 is returned instead of an undefined angle.
        if (y == 0.0f && x == 0.0f) {
            result=  0.0f;
        } else if (x > 0.0f) {
            result=  FastMath.atan(y / x);
        } else if (x < 0.0f) {
            // For x < 0 the angle is shifted by PI into the left half-plane: (-PI, -PI/2) below
            // the x axis, and (PI/2, PI] on or above it.
            if (y < 0.0f) {
                result=  -(PI - FastMath.atan((float) (y / x)));
            } else {
                result=  PI - FastMath.atan((float) (-y / x));
            }
        } else if (y < 0.0f) {
            // x == 0 with y != 0 points straight up or straight down.
            result=  -HALF_PI;
        } else {
            result= HALF_PI;
        }
        return result;
    }

    /**
     * <code>ceil</code> returns the least integer that is greater than
     * or equal to the argument.  If the argument is an integer, it is
     * returned.  If the argument is NaN or an infinity or positive zero or
     * negative zero, then the result is the same as the argument.
     * 
     * @param fValue value to be rounded up
     * @return the least integer that is greater than the argument.
     */
    public static float ceil(float fValue) {
        return (float) Math.ceil(fValue);
    }

    /**
     * <code>reduceSinAngle</code> method ensures that the input angle to
     * sin() or cos is within PI ranges.
     * 
     * @param radians
     *            the original angle
     * @return the angle within -PI <= angle <= PI
     */
    public static float reduceSinAngle(float radians) {
        // Java's % keeps the sign of the dividend, so the result lies in (-2PI, 2PI).
        radians %= TWO_PI; // put us in -2PI to +2PI space

        if (Math.abs(radians) > PI) { // put us in -PI to +PI space
            radians -= (radians > 0 ? TWO_PI : -TWO_PI);
        }
        if (Math.abs(radians) > HALF_PI) { // put us in -PI/2 to +PI/2 space
            radians = (radians > 0 ? PI : -PI) - radians;
        }
        return radians;
    }

    /**
     * <code>sin</code> returns the sine of an angle, looked up from a table
     * with a resolution of 1/200 degree.
     * 
     * @param fValue the angle to take the sine of
     * @return sine of the angle
     */
    public static float sin(float fValue) {
        // rNumScalef is 200*180/PI, which turns radians into 1/200-degree steps; 1 radian gives
        // index 11459 (57.295 degrees). The cast truncates toward zero.
        int n = (int) (rNumScalef * fValue) % rNumScale;
        // A negative angle leaves a negative remainder; adding 72000 wraps it into 0..71999.
        if (n < 0) {
            n += rNumScale;
        }
        return sin[n];
    }
    
	/**
	 * Prints the library sine and the table sine of 1 degree side by side.
	 */
	public static void main(String[] args){
		System.out.println(Math.sin(Math.toRadians(1)));
		System.out.println(sin((float) Math.toRadians(1)));
	}

    /**
     * <code>cos</code> returns the cosine of an angle, using the sine
     * lookup table.
     * 
     * @param fValue
     *            the angle to take the cosine of
     * @return cosine of the angle
     */
    public static float cos(float fValue) {
        // cos(t) = sin(t + PI/2), so cos shares the sine table and its resolution.
        return sin(HALF_PI + fValue);
    }

    /**
     * <code>exp</code> returns the exp value of a float. Special cases:
     * <ul>
     * <li>If the argument is NaN, the result is NaN.</li>
     * <li>If the argument is positive infinity, then the result is positive
     * infinity.</li>
     * <li>If the argument is negative infinity, then the result is positive
     * 0.0.</li>
     * </ul>
     * 
     * @param x
     * @return the exp value of the given float
     */
    public static float exp(float x) {
        int i;
        float f = 1;
        long d = (long)1;
        // Negative arguments are computed as 1/exp(|x|), which keeps every series term positive.
        boolean isless=(x<0) ? true : false;
        x=(isless)?-x:x;
        // Large arguments use exp(x) = exp(x/2)^2 so the series below only sees x <= 1.
        if (x > 1 && !Float.isInfinite(x)) {
            f = exp(x / 2);
            f *= f;
            return isless?1/f:f;
        }
        float k = x/d;
        // Sums the Taylor series 1 + x + x^2/2! + ... up to x^48/48!.
        for (i = 2; i < 50; i += 1) {
            f += k;
            k = (k * x) / i;
        }
        return isless?1/f:f;
    }


    public static final float abs(float fValue) {
        return (fValue < 0) ? -fValue : fValue;
    }

    /**
     * <code>floor</code> returns the largest (closest to positive infinity)
     * float value that less than or equal to the argument and is equal to a
     * mathematical integer. Special cases:
     * 
     * <ul>
     * <li>If the argument value is already equal to a mathematical integer,
     * then the result is the same as the argument.</li>
     * <li>If the argument is NaN or an infinity or positive zero or negative
     * zero, then the result is the same as the argument.</li>
     * </ul>
     * 
     * @param fValue the value to be floored
     * @return the largest (closest to positive infinity) float value that less
     *         than or equal to the argument and is equal to a mathematical
     *         integer.
     */
    public static float floor(float fValue) {
        return (float) Math.floor(fValue);
    }

    public static float invSqrt(float fValue) {
        return (float) (1.0 / Math.sqrt(fValue));
    }

    private static double _log(double x) {
        int appendix;
        double f = 0;

        // log only passes values in (0, 1); a non-positive input gives NaN.
        if (x > 0.0) {
            appendix = 0;
            // Doubles x until it exceeds 1, then undoes one step, leaving x in (0.5, 1] with
            // x_original = x / 2^appendix. For 0.25, x becomes 1.0 with appendix 2, and the result
            // is 2 * -ln 2 = -1.386.
            while (x > 0.0 && x <= 1.0) {
                x *= 2.0;
                appendix++;
            }
            x /= 2.0;
            appendix--;
            // ln(x) = 2 * (y + y^3/3 + y^5/5 + ...) with y = (x-1)/(x+1). Here y lies in (-1/3,
            // 0], and 25 odd terms are summed.
            double y1 = x - 1.0;
            double y2 = (x + 1.0);
            double y = y1 / y2;

            double k = y;
            y2 = k * y;

            for (long i = 1; i < 50; i += 2) {
                f += k / i;
                k *= y2;
            }
            f *= 2.0;
            for (int i = 0; i < appendix; i++) {
                f += LOGdiv2;
            }
            return f;
        }
        return Double.NaN;
    }

    
    /**
     * <code>log</code> returns the natural log (base e) of a value.  If the
     * argument is NaN or not greater than zero, then the result is NaN.
     * 
     * @param x
     * @return the value ln(x)
     */
    public static float log(float x) {
        if( x > 0) {
            if( x == 1){
                return 0;
            } else if( x > 1 ) {
                // ln(x) = -ln(1/x) keeps the argument to _log inside (0, 1).
                return -(float)_log(1f / x);
            } else {
                return (float)_log(x);
            }
        } else {
            return Float.NaN;
        }
    }

    
    /**
     * <code>log10</code> returns the base 10 log of x.
     * @see FastMath#log(float)
     * @param x
     * @return log base 10 of x.
     */
    public static float log10(float x) {
        // Divides by ln 10 to change the base.
        return (float) (log(x) / LOG10);
    }

    
    /**
     * 
     * <code>log</code> returns the log base a value of another.
     * 
     * @param value
     *            to take log of
     * @param baseValue
     *            base
     * @return log base a
     */
    public static float log( float value, float baseValue) {
        return (log(value) / log(baseValue) );
    }

    /**
     * <code>pow</code> returns the value x raised to the power of y. If y is
     * zero the result is 1, if y is 1 the result is x, if x is 0 the result is
     * 0 and if x is 1 the result is 1. Integer exponents are computed by
     * repeated multiplication; any other exponent is computed with exp and log
     * and gives NaN for a negative x.
     * 
     * @param x
     * @param y
     * @return x raised to the power of y
     */
    public static float pow( float x, float y)
    {
        if (y == 0) return 1; 
        else if (y == 1) return x;
        else if(x==0) return 0;
        else if(x==1) return 1;
        else{
            // The exponent counts as an integer when flooring leaves it unchanged.
            long l=(long) Math.floor(y);
            boolean integerValue = ((double) y == l) ? true : false;
            
            if (integerValue) {
                boolean neg =false;
                if (y < 0) 
                    neg=true;
                
                float result=x;
                // Multiplies |y| - 1 times; pow(2, -3) builds 8 and returns 1/8.
                for (long i = 1; i < (neg ? -l : l); i += 1) {
                    result *= x;
                }
                return neg ? 1/result : result;
            }
            // Non-integer exponents use exp(y * ln x), which is defined only for positive x.
            return (x>0)?exp(log(x)*y):Float.NaN;
        }
    }

    /**
     * <code>sqr</code> returns the value of the given float squared (x^2)
     * 
     * @param fValue
     * @return x^2
     */
    public static float sqr(float fValue) {
        return (float) (fValue * fValue);
    }

    /**
     * <code>sqrt</code> returns the correctly rounded positive square root of a
     * float value. Special cases:
     * <ul>
     * <li>If the argument is NaN or less than zero, then the result is NaN.</li>
     * <li>If the argument is positive infinity, then the result is positive
     * infinity.</li>
     * <li>If the argument is positive zero or negative zero, then the result is
     * the same as the argument.</li>
     * </ul>
     * Otherwise, the result is the float value closest to the true
     * mathematical square root of the argument value.
     * 
     * @param fValue
     * @return positive sqrt of x. If x is NaN or less than zero, the result is
     *         NaN.
     */
    public static float sqrt(float fValue) {
        return (float) Math.sqrt(fValue);
    }

    
    /**
     * <code>tan</code> returns the trigonometric tangent of an angle. Special
     * cases:
     * <ul>
     * <li>If the argument is NaN or an infinity, then the result is NaN.</li>
     * <li>If the argument is zero, then the result is a zero with the same sign
     * as the argument.</li>
     * </ul>
     * 
     * @param fValue
     *            the value to tan
     * @return the tangent of fValue
     */
    public static float tan(float fValue) {
        return (float)Math.tan(fValue);
    }

    /**
     * <code>sign</code> returns the sign of an int.
     *
     * @param iValue the integer
     * @return +1 for positive
     *         0 for zero
     *         -1 for negative
     */
    public static int sign(int iValue) {
        return (iValue > 0 ? 1 : (iValue < 0 ? -1 : 0));
    }

    /**
    * <code>sign</code> returns the sign of a float.
    *
    * @param fValue the float to check
    * @return +1 for positive
    *         0 for zero
    *         -1 for negative
     */
    public static float sign(float fValue) {
        return Math.signum(fValue);
    }

    
    /**
     * Determines if the points are in counter clockwise order about origin.
     *
     * @param origin Vector2f
     * @param d1 Vector2f
     * @param d2 Vector2f
     * @return int
     */
    public static int counterClockwise(Vector2f origin, Vector2f d1, Vector2f d2) {
        float ax = d1.x - origin.x;
        float az = d1.z - origin.z;
        float bx = d2.x - origin.x;
        float bz = d2.z - origin.z;
        // The sign of the cross product of (d1 - origin) and (d2 - origin) in the x/z plane
        // decides the turn.
        if (ax * bz > az * bx) {
            return +1; //d1 is counterClockwise of d2 in respect of origin
        }
        else if (ax * bz < az * bx) {
            return -1; //d1 is Clockwise of d2 in respect of origin
        }
        else if (ax * bx < 0 || az * bz < 0) {
            return -1; //d1 is on opposite ray of d2 in respect of origin
        }
        else if (ax * ax + az * az < bx * bx + bz * bz) {
            return +1; //d1 is between origin and d2
        }
        else {
            return 0; //d2 is between origin and d1
        }
    }

    /**
     * Returns 0 when p is outside, 1 when p lies on an edge, and otherwise the turn direction
     * shared by all three edges (+1 or -1).
     */
    public static int pointInsideTriangle(Vector2f t0, Vector2f t1, Vector2f t2,
            Vector2f p) {
            int val1 = counterClockwise(t0, t1, p);
            if (val1==0) 
                return 1;
            int val2 = counterClockwise(t1, t2, p);
            if (val2==0) 
                return 1;
            // If p is on different sides of two edges, it is outside.
            if (val2!=val1) 
                return 0;
            int val3 = counterClockwise(t2, t0, p);
            if (val3==0) 
                return 1;
            if (val3!=val1) 
                return 0;
            return val3;
    }

        
    /**
     * Laplace expansion along the first row. The fA terms are 2x2 minors of the last two rows,
     * reused by the four 3x3 cofactors fB. The work is done in double and cast to float at the
     * end.
     */
    public static float determinant(double m00, double m01, double m02, double m03, double m10, double m11, double m12, double m13,
                                     double m20, double m21, double m22, double m23, double m30, double m31, double m32, double m33) {
        double fA0 = m20 * m31 - m21 * m30;
        double fA1 = m20 * m32 - m22 * m30;
        double fA2 = m20 * m33 - m23 * m30;
        double fA3 = m21 * m32 - m22 * m31;
        double fA4 = m21 * m33 - m23 * m31;
        double fA5 = m22 * m33 - m23 * m32;

        double fB0 = m11 * fA5 - m12 * fA4 + m13 * fA3 ;
        double fB1 = m10 * fA5 - m12 * fA2 + m13 * fA1 ;
        double fB2 = m10 * fA4 - m11 * fA2 + m13 * fA0 ;
        double fB3 = m10 * fA3 - m11 * fA1 + m12 * fA0 ;

        return (float) (fB0 * m00 - fB1 * m01 + fB2 * m02 - fB3 * m03);
    }

    /** A random number generator */
    public static final Random rand=new Random(System.currentTimeMillis());



    /**
     * Get the next random number.
     * 
     * @return float the next random number.
     */

    public static float nextRandomFloat() {
        return rand.nextFloat();
    }

    public static int nextRandomInt( int min, int max) {
        // nextFloat is in [0, 1), so the result runs from min to max inclusive.
        return (int) (nextRandomFloat() * (max - min + 1)) + min;
    }

    public static int nextRandomInt() {
        return rand.nextInt();
    }

    /**
     * sphericalToCartesian converts (radius, azimuth, polar) spherical
     * coordinates to cartesian coordinates with the y axis as zenith.
     *
     * @param sphereCoords a Vector3f
     * @param store a Vector3f
     * @return a Vector3f
     */
    public static Vector3f sphericalToCartesian( Vector3f sphereCoords,
                                            Vector3f store) {
        // sphereCoords holds (radius, azimuth, elevation). Elevation is measured from the x/z
        // plane, so y = r*sin(elevation). store must not be sphereCoords, because store.y is
        // written before sphereCoords.y is read.
        store.y = sphereCoords.x * FastMath.sin(sphereCoords.z);
        float a = sphereCoords.x * FastMath.cos(sphereCoords.z);
        store.x = FastMath.cos(sphereCoords.y) * a;
        store.z = FastMath.sin(sphereCoords.y) * a;
        return store;
    }

    /**
     * cartesianToSpherical does the inverse of sphericalToCartesian.
     *
     * @param cartCoords a Vector3f
     * @param store a Vector3f
     * @return a Vector3f
     */
    public static Vector3f cartesianToSpherical( Vector3f cartCoords, Vector3f store) {
        // This changes the caller's cartCoords.x.
        if (cartCoords.x == 0) cartCoords.x = FLT_EPSILON_R; // avoid x = 0 since we divide by it
        store.x = FastMath.sqrt(cartCoords.x * cartCoords.x + cartCoords.y * cartCoords.y + cartCoords.z * cartCoords.z);
        store.y = FastMath.atan((float) (cartCoords.z / cartCoords.x));
        // atan only covers (-PI/2, PI/2); a negative x moves the azimuth into the other
        // half-plane.
        if (cartCoords.x < 0) store.y += PI;
        // Elevation is asin(y / radius), matching sphericalToCartesian.
        store.z = FastMath.asin((float) (cartCoords.y / store.x));
        return store;
    }

    /**
     * sphericalToCartesianZ converts (radius, azimuth, polar) spherical
     * coordinates to cartesian coordinates with the z axis as zenith.
     * 
     * @param sphereCoords a Vector3f
     * @param store a Vector3f
     * @return a Vector3f
     */
    public static Vector3f sphericalToCartesianZ( Vector3f sphereCoords,
                                            Vector3f store) {
        store.z = sphereCoords.x * FastMath.sin(sphereCoords.z);
        float a = sphereCoords.x * FastMath.cos(sphereCoords.z);
        store.x = FastMath.cos(sphereCoords.y) * a;
        store.y = FastMath.sin(sphereCoords.y) * a;
        return store;
    }

    /**
     * cartesianZToSpherical converts cartesian coordinates to spherical
     * coordinates (radius, y-angle, z-angle).
     *
     * @param cartCoords a Vector3f
     * @param store a Vector3f
     * @return a Vector3f
     */
    public static Vector3f cartesianZToSpherical( Vector3f cartCoords, Vector3f store) {
        if (cartCoords.x == 0) cartCoords.x = FLT_EPSILON_R; // avoid x = 0 since we divide by it
        store.x = FastMath.sqrt(cartCoords.x * cartCoords.x + cartCoords.y * cartCoords.y + cartCoords.z * cartCoords.z);
        store.z = FastMath.atan((float) (cartCoords.z / cartCoords.x));
        if (cartCoords.x < 0) store.z += PI;
        store.y = FastMath.asin((float) (cartCoords.y / store.x));
        return store;
    }


    /**
     * normalize normalizes a angle in radians.
     *
     * @param val the angle in radians to normalize
     * @param min the minimum the angle should be, 0, -pi or -180
     * @param max the maximum the angle should be, pi or 180
     * @return the normalized angle
     */
    public static float normalize( float val, float min, float max) {
        // An infinite or NaN value would never leave the loops below.
        if (Float.isInfinite(val) || Float.isNaN(val)) {
            return 0f;
        }
        // range must be positive or the loops never end. Each pass moves val by one range, so the
        // time grows with the distance from [min, max].
        float range = max - min;
        while (val > max) {
            val -= range;
        }
        while (val < min) {
            val += range;
        }
        return val;
    }

    /**
     * copysign returns the value of magnitude but with the sign of sign.
     *
     * @param magnitude a float
     * @param sign a float
     * @return the magnitude with the sign
     */
    public static float copysign( float magnitude, float sign) {
        // copysign(3, -1) gives -3; copysign(-3, 1) gives 3.
        if ((sign >= 0f && magnitude <= 0f) ||
            (sign < 0f && magnitude >= 0f)) {
            return -magnitude;
        }
        return magnitude;
    }

    /**
     * Converts the given degree angle into an radian angle
     *
     * @param angdeg angle to convert
     * @return in radians
     */
    public static float toRadians(float angdeg) {
        return (float) (angdeg/180.0*PI);
    }

    /**
     * Converts the given radian angle into an degree angle
     *
     * @param angrad angle to convert
     * @return in degree
     */
    public static float toDegrees(float angrad) {
        return (float) (angrad *180.0/PI);
    }

    /**
     * returns the max of a and b
     *
     * @param a
     * @param b
     * @return
     */
    public static final float max(float a, float b) {
        return (a > b) ? a : b;
    }

    /**
     * returns the min of a and b
     *
     * @param a
     * @param b
     * @return
     */
    public static final float min(float a, float b) {
        return (a < b) ? a : b;
    }

    public static float clamp(float input,float min,float max){
        // When min > max, inputs below min return min and inputs above max return max.
        if(input<min){
            return min;
        }else{
            if(input>max){
                return max;
            }
        }
        return input;
    }

    public static final Vector2f clamp(Vector2f a, Vector2f low, Vector2f high){
        return Vector2f.max(low, Vector2f.min(a, high));
    }

    public static final int nextPowerOfTwo(int x){
        // Copies the highest set bit into every lower bit, then adds one: 5 (101) becomes 7 and
        // then 8. An exact power such as 8 becomes 16, and 0 gives 1.
        x |= x >> 1;
        x |= x >> 2;
        x |= x >> 4;
        x |= x >> 8;
        x |= x >> 16;
        return x+1;
    }
    
    public static boolean isPowerOfTwo( int number ) {
        // number > 0 excludes 0 and Integer.MIN_VALUE, whose single set bit would pass the mask
        // test.
        return (number > 0) && ((number - 1) & number) == 0;
    }
    
    // Used by random functions
    public static int seed;
    static {
        seed = (int) System.currentTimeMillis();
    }
    /**
     * Linear congruential step; int overflow wraps it modulo 2^32. The seed is shared by every
     * caller.
     */
    public static int getNextInt() {return (seed = seed * 1664525 + 1013904223);}

    /**
     * The result lies in 0..nMax inclusive, hence the modulus nMax + 1.
     */
    public static int randInt(int nMax) {
      if (nMax == 0) return 0;
      int iRet = getNextInt();
      if (iRet < 0) iRet = -iRet;
      return iRet % (nMax + 1);
    }

    /**
     * Gives the inclusive range n1..n2 and expects n1 <= n2.
     */
    public static int randInt(int n1, int n2) { return randInt(n2 - n1) + n1;}
    
}
