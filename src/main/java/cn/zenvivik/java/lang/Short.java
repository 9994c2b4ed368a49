/*
 * Wraps one signed short and parses text into it through Integer.parseInt, then rejects results
 * outside -32768 to 32767 rather than narrowing them.
 */
package cn.zenvivik.java.lang;

public final class Short {
    public static final short MAX_VALUE = 32767;
    public static final short MIN_VALUE = -32768;
    private final short value;

    public Short(short value) {
        this.value = value;
    }

    public static short parseShort(java.lang.String s) {
        return parseShort(s, 10);
    }

    public static short parseShort(java.lang.String s, int radix) {
        // The full int result is checked first; casting it directly would silently wrap 40000 to a
        // negative short.
        int i = Integer.parseInt(s, radix);
        // Values outside the short range are rejected rather than narrowed.
        if (i < MIN_VALUE || i > MAX_VALUE) {
            throw new java.lang.NumberFormatException("Value out of range. Value:\"" + s + "\" Radix:" + radix);
        }
        return (short)i;
    }

    public short shortValue() {
        return this.value;
    }

    public static java.lang.String toString(short s) {
        return java.lang.String.valueOf(s);
    }

    public int hashCode() {
        // The sign is kept, so -1 hashes to -1.
        return this.value;
    }
}
