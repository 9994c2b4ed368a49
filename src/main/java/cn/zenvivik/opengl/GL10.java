/*
 * Two texture wrap constants with their standard OpenGL values.
 */
package cn.zenvivik.opengl;

/**
 * Texture wrap modes that GLGraphics reads under this name.
 */
public interface GL10 {
	public static final int GL_CLAMP_TO_EDGE = 0x812F;
	public static final int GL_MIRRORED_REPEAT = 0x8370;
}
