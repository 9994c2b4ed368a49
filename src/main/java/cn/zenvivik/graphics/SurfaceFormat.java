/*
 * Holds a single byte constant, Color, whose value is zero.
 */
package cn.zenvivik.graphics;

public class SurfaceFormat {
	
	public static final byte Color = 0;
}
