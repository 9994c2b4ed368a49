/*
 * Declares an empty class that has no fields or methods.
 */
package cn.zenvivik.graphics;

public class RenderTarget {

}
