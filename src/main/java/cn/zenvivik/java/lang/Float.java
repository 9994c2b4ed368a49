/*
 * Formats a float through java.lang.Float, so 1.5f gives "1.5", and returns it as a new String.
 */
package cn.zenvivik.java.lang;

public final class Float {

    public static String toEdenString(float value) {
        return new String(java.lang.Float.toString(value).toCharArray());
    }
}
