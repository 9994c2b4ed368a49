/*
 * Converts between ints and text in a given radix by delegating to java.lang.Integer.
 */
package cn.zenvivik.java.lang;

public final class Integer {

    /**
     * A radix outside 2..36 gives base 10.
     */
    public static String toEdenString(int num, int radix) {
        return new String(java.lang.Integer.toString(num, radix).toCharArray());
    }

    /**
     * Throws NumberFormatException for text that is not a number in the radix (for example "z" in
     * base 10) and for a radix outside 2..36.
     */
    public static int parseInt(java.lang.String s, int radix) {
        return parseIntInternal(s, radix);
    }

    public static int parseIntInternal(java.lang.String s, int radix)
            throws NumberFormatException {
        return java.lang.Integer.parseInt(s, radix);
    }
}
