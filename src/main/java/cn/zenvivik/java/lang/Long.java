/*
 * Wraps a long, formats it in radixes 2 to 36 and parses signed text into it. The parser
 * accumulates digits as a positive magnitude and checks for overflow before and after each
 * multiply, so that MIN_VALUE, whose magnitude has no positive long, can still be parsed.
 * Formatting writes digits right to left into a fixed buffer.
 */
package cn.zenvivik.java.lang;

public final class Long extends BaseObject {
    public static final long MAX_VALUE = 9223372036854775807L;

    public static final long MIN_VALUE = -9223372036854775808L;

    private final long value;
    private static final char[] digits = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
            'u', 'v', 'w', 'x', 'y', 'z' };

    public Long(long value) {
        this.value = value;
    }

    public static String toEdenString(long num, int radix) {
        // Any value that fits in an int is formatted by Integer instead.
        if ((int)num == num)
            return Integer.toEdenString((int)num, radix);
        if (radix < 2 || radix > 36)
            radix = 10;

        // 65 characters hold 64 binary digits plus a minus sign.
        char[] buffer = new char[65];
        int i = 65;

        boolean isNeg = false;
        if (num < 0L) {
            isNeg = true;
            num = -num;

            // MIN_VALUE stays negative after negation; emit its last digit first
            if (num < 0L) {
                // Negating MIN_VALUE leaves it negative, so its last digit is taken from radix +
                // num first. In radix 10 this emits 8 and leaves 922337203685477580 to format as a
                // positive number.
                buffer[--i] = digits[(int)(-(radix + num) % radix)];
                num = -(num / radix);
            }
        }

        do {
            buffer[--i] = digits[(int)(num % radix)];
            num /= radix;
        } while (num > 0L);

        if (isNeg)
            buffer[--i] = '-';

        // The result is the filled tail of the buffer, from index i to its end.
        return new String(buffer, i, 65 - i, false);
    }

    public static String toEdenString(long num) {
        return toEdenString(num, 10);
    }

    public static long parseLong(java.lang.String str, int radix)
            throws NumberFormatException {
        return parseLong(str, radix, false);
    }

    public static long parseLong(java.lang.String str) throws NumberFormatException {
        return parseLong(str, 10, false);
    }

    public long longValue() {
        return this.value;
    }

    public float floatValue() {
        return (float)this.value;
    }

    public double doubleValue() {
        return this.value;
    }

    public String toEdenString() {
        return toEdenString(this.value, 10);
    }

    public int hashCode() {
        return (int)(this.value ^ this.value >>> 32L);
    }

    public boolean equals(BaseObject obj) {
        // True only for another Long holding the same value.
        return (obj instanceof Long && this.value == ((Long)obj).value);
    }

    // When decode is set, a "0x", "0X", "#" or leading "0" prefix selects the radix.
    private static long parseLong(java.lang.String str, int radix,
                                  boolean decode) {
        // Empty text, and a lone minus sign, are rejected.
        int index = 0, len = str.length();

        boolean isNeg = false;
        if (len == 0)
            throw new NumberFormatException();
        int ch = str.charAt(index);
        if (ch == 45) {
            isNeg = true;
            if (++index == len)
                throw new NumberFormatException();
            ch = str.charAt(index);
        }

        if (decode) {
            if (ch == 48) {
                if (++index == len)
                    return 0L;
                // Clearing bit 5 folds lowercase x onto X. A leading 0 with no x switches to
                // octal, and "0" or "-0" returns 0 at once.
                if ((str.charAt(index) & 0xFFFFFFDF) == 88) {
                    radix = 16;
                    index++;
                } else {
                    radix = 8;
                }
            }
            else if (ch == 35) {
                radix = 16;
                index++;
            }

        }

        // max is the largest magnitude that can be multiplied by radix without overflow. When
        // MAX_VALUE % radix is radix - 1, MIN_VALUE's magnitude divided by radix is one larger, so
        // negative input allows one more. In radix 2 the limit rises from 2^62 - 1 to 2^62.
        long max = MAX_VALUE / radix, val = 0L;

        if (isNeg && MAX_VALUE % radix == radix - 1) {
            max++;
        }

        while (index < len) {
            ch = Character.digit(str.charAt(index++), radix);
            // A negative val means MIN_VALUE was already reached, so any further digit overflows.
            if (ch < 0 || val < 0L || val > max)
                throw new NumberFormatException();

            val = val * radix + ch;
            // Wrapping past MAX_VALUE is accepted only when the input is negative and the result
            // is exactly MIN_VALUE.
            if (val < 0L && (!isNeg || val != MIN_VALUE))
                throw new NumberFormatException();
        }

        if (isNeg) {
            // Negating MIN_VALUE yields MIN_VALUE, which is the intended result here.
            val = -val;
        }

        return val;
    }
}
