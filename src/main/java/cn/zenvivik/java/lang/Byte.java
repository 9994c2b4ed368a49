/*
 * Wraps one signed byte and parses text into it, reusing the shared integer parser and then
 * rejecting results outside the byte range.
 */
package cn.zenvivik.java.lang;

public final class Byte {
    public static final byte MAX_VALUE = (byte)127;

    /**
     * The cast wraps 128 to -128, the lowest signed byte.
     */
    public static final byte MIN_VALUE = (byte)128;

    private final byte value;

    public Byte(byte value) {
        this.value = value;
    }

    public byte byteValue() {
        return this.value;
    }

    public int hashCode() {
        // Widening keeps the sign, so the value -5 hashes to -5.
        return this.value;
    }

    public static byte parseByte(java.lang.String s) {
        return parseByte(s, 10);
    }

    public static byte parseByte(java.lang.String s, int radix)
            throws NumberFormatException {
        int i = Integer.parseIntInternal(s, radix);
        // Values outside the byte range are rejected rather than narrowed.
        if (i < MIN_VALUE || i > MAX_VALUE) {
            throw new java.lang.NumberFormatException("Value out of range. Value:\"" + s + "\" Radix:" + radix);
        }
        return (byte)i;
    }

    public java.lang.String toString() {
        return java.lang.String.valueOf(this.value);
    }
}
