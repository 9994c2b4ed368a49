/*
 * Wraps a double and converts it to and from its 64-bit IEEE 754 layout by arithmetic alone,
 * without native bit access. Both converters scale by powers of two using the matching tables
 * powers and invPowers, which run from 2^512 down to 2^1 and from 2^-512 up to 2^-1. Any exponent
 * magnitude up to 1023 is split into at most one multiply per table entry. hashCode uses
 * doubleToLongBits.
 */
package cn.zenvivik.java.lang;

public final class Double {
    public static final double MAX_VALUE = 1.7976931348623157E308D;

    public static final double MIN_VALUE = 5.0E-324D;

    public static final double NaN = 0.0D / 0.0D;

    public static final double NEGATIVE_INFINITY = -1.0D / 0.0D;

    public static final double POSITIVE_INFINITY = 1.0D / 0.0D;

    public static final int SIZE = 64;

    public static final double MIN_NORMAL = 2.2250738585072014E-308D;

    public static final int MAX_EXPONENT = 1023;

    public static final int MIN_EXPONENT = -1022;

    private static final double POWER_1 = 2.0D;

    private static final double POWER_2 = 4.0D;

    private static final double POWER_4 = 16.0D;

    private static final double POWER_8 = 256.0D;

    private static final double POWER_16 = 65536.0D;

    private static final double POWER_32 = 4.294967296E09D;

    private static final double POWER_64 = 1.8446744073709552E19D;

    private static final double POWER_128 = 3.402823669209385E38D;

    private static final double POWER_256 = 1.157920892373162E77D;

    private static final double POWER_512 = 1.3407807929942597E154D;

    private static final double POWER_20 = 1.048576E06D;

    private static final double POWER_31 = 2.147483648E09D;

    private static final double POWER_52 = 4.503599627370496E15D;

    private static final double POWER_MINUS_1 = 0.5D;

    private static final double POWER_MINUS_2 = 0.25D;

    private static final double POWER_MINUS_4 = 0.0625D;

    private static final double POWER_MINUS_8 = 0.00390625D;

    private static final double POWER_MINUS_16 = 1.52587890625E-05D;

    private static final double POWER_MINUS_32 = 2.3283064365386963E-10D;

    private static final double POWER_MINUS_64 = 5.421010862427522E-20D;

    private static final double POWER_MINUS_128 = 2.938735877055719E-39D;

    private static final double POWER_MINUS_256 = 8.636168555094445E-78D;

    private static final double POWER_MINUS_512 = 7.458340731200207E-155D;

    private static final double POWER_MINUS_20 = 9.5367431640625E-07D;

    private static final double POWER_MINUS_52 = 2.220446049250313E-16D;

    private static final double POWER_MINUS_1022 = 2.2250738585072014E-308D;

    /**
     * Index i holds 2^(512 >> i), and invPowers[i] holds its reciprocal; the converters rely on
     * the two tables staying in step.
     */
    private static final double[] powers = new double[] {
            POWER_512, POWER_256, POWER_128, POWER_64, POWER_32,
            POWER_16, POWER_8, POWER_4, POWER_2, POWER_1};

    private static final double[] invPowers = new double[] {
            POWER_MINUS_512, POWER_MINUS_256, POWER_MINUS_128,
            POWER_MINUS_64, POWER_MINUS_32, POWER_MINUS_16,
            POWER_MINUS_8, POWER_MINUS_4, POWER_MINUS_2, POWER_MINUS_1};


    private final double value;


    public Double(double value) {
        this.value = value;
    }


    public static double parseDouble(String s) {
        return 0.0D;
    }

    public static boolean isNaN (double v) {
        return (v != v);
    }

    public static boolean isInfinite (double v) {
        return (v == POSITIVE_INFINITY) || (v == NEGATIVE_INFINITY);
    }

    public boolean isNaN() {
        return isNaN(this.value);
    }

    public boolean isInfinite() {
        return isInfinite(this.value);
    }

    public byte byteValue() {
        return (byte)(int)this.value;
    }

    public short shortValue() {
        return (short)(int)this.value;
    }

    public int intValue() {
        return (int)this.value;
    }

    public long longValue() {
        return (long)this.value;
    }

    public  float floatValue() {
        return (float)this.value;
    }

    public double doubleValue() {
        return this.value;
    }

    public int hashCode() {
        long bits = doubleToLongBits(this.value);
        // The shift binds tighter than the XOR and the cast keeps the low 32 bits, so the hash is
        // the high word XOR the low word.
        return (int)(bits >>> 32L ^ bits);
    }

    // Rebuilds an IEEE 754 double from its bit layout using arithmetic only.
    public static double longBitsToDouble(long bits) {
        // The arithmetic shift leaves ihi negative when the sign bit is set; adding 2^32 turns it
        // into the unsigned upper word.
        long ihi = bits >> 32L;
        long ilo = bits & 0xFFFFFFFFL;

        if (ihi < 0L){
            ihi += 4294967296L;
        }
        if (ilo < 0L) {
            ilo += 4294967296L;
        }

        boolean negative = false;
        if ((ihi & 0x80000000L) != 0L) {
            negative = true;
        }

        // The upper word holds the 11 exponent bits at bit 20 and the top 20 fraction bits below
        // them; ilo carries the other 32 fraction bits.
        int exp = (int)(ihi >> 20L & 0x7FFL);
        long f = ihi & 0xFFFFFL;
        double dValue;
        if (exp == 0) {
            // A zero exponent marks a subnormal, 0.fraction times 2^-1022, with fraction = f/2^20
            // + ilo/2^52.
            dValue = (f * POWER_MINUS_20 + ilo * POWER_MINUS_52) *
                    POWER_MINUS_1022;
            // Zero is handled apart so that a negative sign yields -0.0, not a plain 0.0.
            if (negative)
                dValue = (dValue == 0.0D ) ? -0.0D : -dValue;
        } else if (exp == 2047) {
            // The all-ones exponent gives NaN when any fraction bit is set, otherwise a signed
            // infinity.
            if ((f != 0L) || (ilo != 0L)) {
                dValue = 0.0D / 0.0D;
            } else {
                dValue = (negative) ? -1.0D / 0.0D : 1.0D / 0.0D;
            }
        } else {
            exp -= 1023;
            // A normal number is 1.fraction scaled by 2^(exp-1023). For an upper word of
            // 0x40080000, exp is 1024, so the scale is 2^1; f = 0x80000 gives 1.5, and 1.5 * 2 =
            // 3.0.
            dValue = 1.0D + f * POWER_MINUS_20 + ilo * POWER_MINUS_52;
            if (exp > 0) {
                // The positive exponent is consumed bit by bit from 512 downward; the largest,
                // 1023, needs every entry once.
                int pownum = 512;
                for (int i = 0; i < 10; ++i) {
                    if (exp >= pownum) {
                        dValue *= powers[i];
                        exp -= pownum;
                    }
                    pownum >>= 1;
                }
            }
            else if (exp < 0) {
                while (exp < 0) {
                    int pownum = 512;
                    for (int i = 0; i < 10; ++i) {
                        if (exp <= -pownum) {
                            dValue *= invPowers[i];
                            exp += pownum;
                        }
                        pownum >>= 1;
                    }
                }
            }
            if (negative)
                dValue = -dValue;
        }
        return dValue;
    }

    // Computes the IEEE 754 bit layout of a double using arithmetic only.
    public static long doubleToLongBits(double value) {
        // NaN maps to one fixed pattern, whatever payload the input carries.
        if (isNaN(value))
            return 9221120237041090560L;
        if (value == 0.0D)
            return (1.0D / value == NEGATIVE_INFINITY) ?
                    -9223372036854775808L :
                    0L;
        boolean negative = false;
        if (value < 0.0D) {
            negative = true;
            value = -value;
        }
        if (isInfinite(value))
            return negative ?
                    -4503599627370496L :
                    9218868437227405312L;

        // Normalises value into [1, 2) while exp counts the powers of two removed. For example,
        // 0.1 is multiplied by 4 and 2 in the loop and by 2 after it, giving 1.6 with exp -4.
        int exp = 0;
        if (value < 1.0D) {
            int pownum = 512;
            for (int i = 0; i < 10; ++i) {
                // The exp bound stops at -1023, so a subnormal input is left below 1 rather than
                // normalised.
                if (value < invPowers[i] && exp - pownum >= -1023) {
                    value *= powers[i];
                    exp -= pownum;
                }
                pownum >>= 1;
            }
            // The loop only lifts value to at least 0.5, so one more doubling may be needed to
            // reach [1, 2).
            if (value < 1.0D && exp - 1 >= -1023) {
                value *= 2.0D;
                --exp;
            }
        } else if (value >= 2.0D) {
            int pownum = 512;
            for (int i = 0; i < 10; ++i) {
                if (value >= powers[i]) {
                    value *= invPowers[i];
                    exp += pownum;
                }
                pownum >>= 1;
            }
        }
        // Normal numbers drop the implicit leading 1. At exp -1023 the input equals (value/2) *
        // 2^-1022, so halving value gives the stored subnormal fraction.
        if (exp > -1023) {
            value -= 1.0D;
        } else {
            value *= POWER_MINUS_1;
        }
        // The fraction is split into its top 20 bits, kept in f2, and the next 32 bits, kept in
        // f1. For 3.0, value 0.5 gives f2 = 0x80000 and f1 = 0.
        long f2 = (long)(POWER_20 * value);
        value -= f2 * POWER_MINUS_20;
        long f1 = (long)(POWER_52 * value);

        // The biased exponent fits 11 bits; the shift is done in int, which holds at most 2046 <<
        // 20. A subnormal stores 0.
        f2 |= (long)(exp + 1023 << 20);
        if (negative) {
            f2 |= 0x80000000L;
        }
        long longValue = f2 << 32L | f1;
        return longValue;
    }

    public static native String toEdenString(double value);
}
