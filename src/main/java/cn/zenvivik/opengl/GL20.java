/*
 * Declares the OpenGL ES 2.0 calls and enum values the engine uses, with data passed through the
 * engine's own nio buffer types. Renderer code calls through this interface rather than through a
 * platform binding.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.opengl.nio.Buffer;
import cn.zenvivik.opengl.nio.ByteBuffer;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;
import cn.zenvivik.opengl.nio.ShortBuffer;

/**
 * The engine's OpenGL ES 2.0 binding. Constants carry the standard ES 2.0 values; calls that take
 * data use the engine's own buffers, whose remaining() gives the count.
 */
public interface GL20 {
	public static final int GL_FALSE = 0;
	public static final int GL_TRUE = 1;

	public static final int GL_LINES = 0x0001;
	public static final int GL_TRIANGLES = 0x0004;

	/**
	 * These are blend factors for glBlendFuncSeparate. Ordinary alpha blending pairs GL_SRC_ALPHA
	 * with GL_ONE_MINUS_SRC_ALPHA.
	 */
	public static final int GL_ZERO = 0;
	public static final int GL_ONE = 1;
	public static final int GL_SRC_COLOR = 0x0300;
	public static final int GL_ONE_MINUS_SRC_COLOR = 0x0301;
	public static final int GL_SRC_ALPHA = 0x0302;
	public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
	public static final int GL_ONE_MINUS_DST_ALPHA = 0x0305;
	public static final int GL_DST_COLOR = 0x0306;
	public static final int GL_ONE_MINUS_DST_COLOR = 0x0307;
	/**
	 * These are equations for glBlendEquationSeparate. GL_FUNC_REVERSE_SUBTRACT computes
	 * destination minus source.
	 */
	public static final int GL_FUNC_ADD = 0x8006;
	public static final int GL_FUNC_SUBTRACT = 0x800A;
	public static final int GL_FUNC_REVERSE_SUBTRACT = 0x800B;

	/**
	 * These bits are OR-ed together so that one glClear call can clear both buffers.
	 */
	public static final int GL_DEPTH_BUFFER_BIT = 0x00000100;
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;

	/**
	 * These are comparisons for glDepthFunc. GL_LESS passes a fragment whose depth is nearer than
	 * the stored one.
	 */
	public static final int GL_NEVER = 0x0200;
	public static final int GL_LESS = 0x0201;
	public static final int GL_EQUAL = 0x0202;
	public static final int GL_LEQUAL = 0x0203;
	public static final int GL_GREATER = 0x0204;
	public static final int GL_NOTEQUAL = 0x0205;
	public static final int GL_GEQUAL = 0x0206;
	public static final int GL_ALWAYS = 0x0207;

	/**
	 * In ES 2.0, GL_CCW front faces and GL_BACK culling are the defaults.
	 */
	public static final int GL_BACK = 0x0405;
	public static final int GL_CW = 0x0900;
	public static final int GL_CCW = 0x0901;
	public static final int GL_CULL_FACE = 0x0B44;
	public static final int GL_DEPTH_TEST = 0x0B71;
	public static final int GL_BLEND = 0x0BE2;
	public static final int GL_SCISSOR_TEST = 0x0C11;

	public static final int GL_ARRAY_BUFFER = 0x8892;

	public static final int GL_UNSIGNED_BYTE = 0x1401;
	public static final int GL_UNSIGNED_SHORT = 0x1403;
	public static final int GL_FLOAT = 0x1406;
	public static final int GL_DEPTH_COMPONENT = 0x1902;
	public static final int GL_RGBA = 0x1908;

	public static final int GL_FRAGMENT_SHADER = 0x8B30;
	public static final int GL_VERTEX_SHADER = 0x8B31;
	/**
	 * Queried with glGetShaderiv, which writes GL_TRUE or GL_FALSE.
	 */
	public static final int GL_COMPILE_STATUS = 0x8B81;

	public static final int GL_TEXTURE_2D = 0x0DE1;
	public static final int GL_NEAREST = 0x2600;
	public static final int GL_LINEAR = 0x2601;
	public static final int GL_TEXTURE_MAG_FILTER = 0x2800;
	public static final int GL_TEXTURE_MIN_FILTER = 0x2801;
	public static final int GL_TEXTURE_WRAP_S = 0x2802;
	public static final int GL_TEXTURE_WRAP_T = 0x2803;
	/**
	 * In ES 2.0, GL_REPEAT requires power-of-two sizes for a texture, while GL_CLAMP_TO_EDGE works
	 * with any size.
	 */
	public static final int GL_REPEAT = 0x2901;
	public static final int GL_CLAMP_TO_EDGE = 0x812F;

	public static final int GL_FRAMEBUFFER = 0x8D40;
	public static final int GL_RENDERBUFFER = 0x8D41;
	/**
	 * A 16-bit depth renderbuffer format, the one depth format every ES 2.0 device must support.
	 */
	public static final int GL_DEPTH_COMPONENT16 = 0x81A5;
	public static final int GL_COLOR_ATTACHMENT0 = 0x8CE0;
	public static final int GL_DEPTH_ATTACHMENT = 0x8D00;

	public void glAttachShader(int program, int shader);

	public void glBindBuffer(int target, int buffer);

	/**
	 * Binding 0 selects the default framebuffer.
	 */
	public void glBindFramebuffer(int target, int framebuffer);

	public void glBindRenderbuffer(int target, int renderbuffer);

	public void glBindTexture(int target, int texture);

	public void glBlendEquationSeparate(int modeRGB, int modeAlpha);

	public void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha);

	/**
	 * Uploads data's remaining floats.
	 */
	public void glBufferData(int target, FloatBuffer data, int usage);

	public void glClear(int mask);

	/**
	 * Only sets the value; nothing is written until glClear runs.
	 */
	public void glClearColor(float red, float green, float blue, float alpha);

	/**
	 * Takes a depth in 0..1, where 1 is the farthest.
	 */
	public void glClearDepthf(float depth);

	public void glCompileShader(int shader);

	/**
	 * imageSize is the byte count of the compressed data, which the format fixes.
	 */
	public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border,
			int imageSize, ByteBuffer data);

	/**
	 * Returns 0 when creation fails, as glCreateShader does.
	 */
	public int glCreateProgram();

	public int glCreateShader(int type);

	public void glCullFace(int mode);

	public void glDeleteBuffers(IntBuffer buffers);

	/**
	 * A shader still attached to a program is only flagged, and is deleted once it is detached.
	 */
	public void glDeleteShader(int shader);

	public void glDepthFunc(int func);

	/**
	 * false keeps depth testing on but stops depth writes.
	 */
	public void glDepthMask(boolean flag);

	public void glDisable(int cap);

	public void glDisableVertexAttribArray(int index);

	/**
	 * Draws count vertices starting at first from the enabled attribute arrays.
	 */
	public void glDrawArrays(int mode, int first, int count);

	/**
	 * Draws indices' remaining entries.
	 */
	public void glDrawElements(int mode, int type, ShortBuffer indices);

	/**
	 * In ES 2.0, GL_BLEND, GL_DEPTH_TEST, GL_CULL_FACE and GL_SCISSOR_TEST start disabled.
	 */
	public void glEnable(int cap);

	/**
	 * An attribute reads from its pointer only while its array is enabled.
	 */
	public void glEnableVertexAttribArray(int index);

	/**
	 * Submits queued commands without waiting for them to finish.
	 */
	public void glFlush();

	public void glFramebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer);

	/**
	 * In ES 2.0, level must be 0.
	 */
	public void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level);

	public void glFrontFace(int mode);

	/**
	 * The glGen calls make one name per remaining entry of buffers.
	 */
	public void glGenBuffers(IntBuffer buffers);

	public void glGenFramebuffers(IntBuffer framebuffers);

	public void glGenRenderbuffers(IntBuffer renderbuffers);

	public void glGenTextures(IntBuffer textures);

	/**
	 * Returns -1 for a name that is not active in the linked program, as glGetUniformLocation
	 * does.
	 */
	public int glGetAttribLocation(int program, String name);

	public void glGetShaderiv(int shader, int pname, IntBuffer params);

	public String glGetShaderInfoLog(int shader);

	public int glGetUniformLocation(int program, String name);

	/**
	 * Must run after the shaders are attached, and before glUseProgram and the location queries.
	 */
	public void glLinkProgram(int program);

	/**
	 * Rows start at the bottom-left of the framebuffer. With GL_RGBA and GL_UNSIGNED_BYTE, each
	 * pixel fills one int.
	 */
	public void glReadPixels(int x, int y, int width, int height, int format, int type, IntBuffer pixels);

	public void glRenderbufferStorage(int target, int internalformat, int width, int height);

	/**
	 * Clips drawing only while GL_SCISSOR_TEST is enabled, and y counts from the bottom.
	 */
	public void glScissor(int x, int y, int width, int height);

	/**
	 * Takes the whole shader source as one string.
	 */
	public void glShaderSource(int shader, String string);

	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format,
			int type, ByteBuffer pixels);

	public void glTexParameterf(int target, int pname, float param);

	public void glTexParameteri(int target, int pname, int param);

	/**
	 * Updates a region of an existing texture, so glTexImage2D must have allocated the texture
	 * first.
	 */
	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format,
			int type, Buffer pixels);

	/**
	 * A location of -1 is silently ignored.
	 */
	public void glUniform4f(int location, float x, float y, float z, float w);

	/**
	 * Sets value's remaining floats as 4x4 matrices, 16 floats each.
	 */
	public void glUniformMatrix4fv(int location, boolean transpose, FloatBuffer value);

	public void glUseProgram(int program);

	/**
	 * This form reads from client memory. The int form below instead takes a byte offset into the
	 * buffer bound to GL_ARRAY_BUFFER.
	 */
	public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, ByteBuffer ptr);

	public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, int ptr);

	/**
	 * Maps normalized device coordinates to this rectangle: with x 0 and width 800, -1 lands on
	 * pixel 0 and 1 on pixel 800.
	 */
	public void glViewport(int x, int y, int width, int height);
}
