/*
 * Gathers math helpers: the transcendental and rounding functions come from native code, while
 * conversions, abs, max, min and round are written in Java. The float and double max and min
 * return NaN when either argument is NaN. They also order -0.0 below 0.0, by adding or subtracting
 * the two zeros instead of comparing them.
 */
package cn.zenvivik.java.lang;

public final class Math {
    public static final double E = 2.718281828459045D;

    public static final double PI = 3.141592653589793D;

    private Math() {
    }

    public static native double sqrt(double value);

    public static native double ceil(double value);

    public static native double floor(double value);

    public static native double log(double value);

    public static native double exp(double value);

    public static native float random();

    public static native double sin(double value);

    public static native double cos(double value);

    public static native double acos(double value);

    public static native double tan(double value);

    public static native double atan2(double y, double x);

    public static native double pow(double base, double exponent);

    public static double toRadians(double d) {
        return PI * d / 180.0D;
    }

    public static double toDegrees(double r) {
        return 180.0D * r / PI;
    }

    public static int abs(int i) {
        return (i < 0) ? -i : i;
    }

    public static long abs(long l) {
        return (l < 0L) ? -l : l;
    }

    public static float abs(float f) {
        // Using <= makes -0.0 return 0.0 - (-0.0), which is 0.0.
        return (f <= 0.0F) ? (0.0F - f) : f;
    }

    public static double abs(double d) {
        return (d <= 0.0D) ? (0.0D - d) : d;
    }

    public static int max(int a, int b) {
        return (a <= b) ? b : a;
    }

    public static long max(long a, long b) {
        return (a <= b) ? b : a;
    }

    public static float max(float a, float b) {
        // A NaN in a is returned here; a NaN in b makes !(a > b) true, so b is returned.
        if (a != a)
            return a;
        if (a == 0.0F && b == 0.0F)
            a -= -b;
        else if (!(a > b))
            a = b;
        return a;
    }

    public static double max(double a, double b) {
        if (a != a)
            return a;
        if (a == 0.0D && b == 0.0D)
            a -= -b;
        else if (!(a > b))
            a = b;
        return a;
    }

    public static int min(int a, int b) {
        return (a >= b) ? b : a;
    }

    public static long min(long a, long b) {
        return (a >= b) ? b : a;
    }

    public static float min(float a, float b) {
        if (a != a)
            return a;
        if (a == 0.0F && b == 0.0F)
            a = -(-a - b);
        else if (!(a < b))
            a = b;
        return a;
    }

    public static double min(double a, double b) {
        if (a != a)
            return a;
        if (a == 0.0D && b == 0.0D)
            a = -(-a - b);
        else if (!(a < b))
            a = b;
        return a;
    }

    public static int round(float f) {
        // Rounds halves upward: 2.5 gives floor(3.0) = 3 and -2.5 gives floor(-2.0) = -2.
        return (int)floor((0.5F + f));
    }
}
