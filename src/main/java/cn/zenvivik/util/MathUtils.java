/*
 * Declares an empty utility class with no members.
 */
package cn.zenvivik.util;

public class MathUtils {

}
