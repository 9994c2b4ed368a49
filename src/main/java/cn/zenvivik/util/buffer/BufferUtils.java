/*
 * Declares an empty public class with no fields or methods.
 */
package cn.zenvivik.util.buffer;

public class BufferUtils {
}
