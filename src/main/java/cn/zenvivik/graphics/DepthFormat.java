/*
 * Byte constants for depth buffer formats: none or 16-bit depth.
 */
package cn.zenvivik.graphics;

public class DepthFormat {
	public final static byte None = 0x00;
	public final static byte Depth16 = 0x01;
}
