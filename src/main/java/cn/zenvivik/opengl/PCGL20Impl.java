/*
 * Adapts the engine's GL20 interface to a libgdx GL20 by forwarding each call, with the same
 * arguments, to the wrapped instance given at construction. Calls that take engine buffers pass
 * the buffer's native java.nio buffer instead, so GL reads or writes starting at the engine
 * buffer's position. Where the engine signature leaves out a count, it is worked out from
 * remaining(): elements for names and indices, bytes for buffer data, whole matrices for uniforms.
 * No method keeps state of its own, so GL state and errors all belong to the wrapped context.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.opengl.nio.Buffer;
import cn.zenvivik.opengl.nio.ByteBuffer;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;
import cn.zenvivik.opengl.nio.ShortBuffer;

/**
 * Engine GL20 on top of a libgdx GL20. Engine buffers are passed as their native buffers; counts
 * the engine calls leave out come from the buffer's remaining().
 */
public class PCGL20Impl implements GL20 {
	/**
	 * Every method forwards to this object; a null value fails with NullPointerException on the
	 * first GL call.
	 */
	com.badlogic.gdx.graphics.GL20 gl;

	public PCGL20Impl(com.badlogic.gdx.graphics.GL20 gl) {
		this.gl = gl;
	}

	public void glAttachShader(int program, int shader) {
		gl.glAttachShader(program, shader);
	}

	public void glBindBuffer(int target, int buffer) {
		gl.glBindBuffer(target, buffer);
	}

	public void glBindFramebuffer(int target, int framebuffer) {
		gl.glBindFramebuffer(target, framebuffer);
	}

	public void glBindRenderbuffer(int target, int renderbuffer) {
		gl.glBindRenderbuffer(target, renderbuffer);
	}

	public void glBindTexture(int target, int texture) {
		gl.glBindTexture(target, texture);
	}

	public void glBlendEquationSeparate(int modeRGB, int modeAlpha) {
		gl.glBlendEquationSeparate(modeRGB, modeAlpha);
	}

	public void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
		gl.glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
	}

	/**
	 * Size is in bytes, so 12 floats left between position and limit upload 48 bytes, read from
	 * the position.
	 */
	public void glBufferData(int target, FloatBuffer data, int usage) {
		// 4 bytes per float.
		gl.glBufferData(target, data.remaining() * 4, data.getNativeBuffer(), usage);
	}

	public void glClear(int mask) {
		gl.glClear(mask);
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
		gl.glClearColor(red, green, blue, alpha);
	}

	public void glClearDepthf(float depth) {
		gl.glClearDepthf(depth);
	}

	public void glCompileShader(int shader) {
		gl.glCompileShader(shader);
	}

	public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border,
			int imageSize, ByteBuffer data) {
		// imageSize is passed through as given rather than taken from remaining(), so it must
		// match the compressed bytes the buffer holds.
		gl.glCompressedTexImage2D(target, level, internalformat, width, height, border, imageSize,
				data.getNativeBuffer());
	}

	public int glCreateProgram() {
		return gl.glCreateProgram();
	}

	public int glCreateShader(int type) {
		return gl.glCreateShader(type);
	}

	public void glCullFace(int mode) {
		gl.glCullFace(mode);
	}

	public void glDeleteBuffers(IntBuffer buffers) {
		// Deletes as many names as the buffer has remaining; the cast needs the native buffer to
		// be a java.nio.IntBuffer, or it throws ClassCastException.
		gl.glDeleteBuffers(buffers.remaining(), (java.nio.IntBuffer) buffers.getNativeBuffer());
	}

	public void glDeleteShader(int shader) {
		gl.glDeleteShader(shader);
	}

	public void glDepthFunc(int func) {
		gl.glDepthFunc(func);
	}

	public void glDepthMask(boolean flag) {
		gl.glDepthMask(flag);
	}

	public void glDisable(int cap) {
		gl.glDisable(cap);
	}

	public void glDisableVertexAttribArray(int index) {
		gl.glDisableVertexAttribArray(index);
	}

	public void glDrawArrays(int mode, int first, int count) {
		gl.glDrawArrays(mode, first, count);
	}

	public void glDrawElements(int mode, int type, ShortBuffer indices) {
		// The index count is remaining(), so a buffer at position 6 with limit 12 draws 6 indices
		// starting at index 6; type must describe the shorts the buffer holds.
		gl.glDrawElements(mode, indices.remaining(), type, indices.getNativeBuffer());
	}

	public void glEnable(int cap) {
		gl.glEnable(cap);
	}

	public void glEnableVertexAttribArray(int index) {
		gl.glEnableVertexAttribArray(index);
	}

	public void glFlush() {
		gl.glFlush();
	}

	public void glFramebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer) {
		gl.glFramebufferRenderbuffer(target, attachment, renderbuffertarget, renderbuffer);
	}

	public void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
		gl.glFramebufferTexture2D(target, attachment, textarget, texture, level);
	}

	public void glFrontFace(int mode) {
		gl.glFrontFace(mode);
	}

	public void glGenBuffers(IntBuffer buffers) {
		// Generates one name per remaining element and writes them into the native buffer from its
		// position; the other Gen methods below work the same way.
		gl.glGenBuffers(buffers.remaining(), (java.nio.IntBuffer) buffers.getNativeBuffer());
	}

	public void glGenFramebuffers(IntBuffer framebuffers) {
		gl.glGenFramebuffers(framebuffers.remaining(), (java.nio.IntBuffer) framebuffers.getNativeBuffer());
	}

	public void glGenRenderbuffers(IntBuffer renderbuffers) {
		gl.glGenRenderbuffers(renderbuffers.remaining(), (java.nio.IntBuffer) renderbuffers.getNativeBuffer());
	}

	public void glGenTextures(IntBuffer textures) {
		gl.glGenTextures(textures.remaining(), (java.nio.IntBuffer) textures.getNativeBuffer());
	}

	public int glGetAttribLocation(int program, String name) {
		return gl.glGetAttribLocation(program, name);
	}

	public void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// The result is written at the buffer's position, so at least one element must remain.
		gl.glGetShaderiv(shader, pname, (java.nio.IntBuffer) params.getNativeBuffer());
	}

	public String glGetShaderInfoLog(int shader) {
		return gl.glGetShaderInfoLog(shader);
	}

	public int glGetUniformLocation(int program, String name) {
		return gl.glGetUniformLocation(program, name);
	}

	public void glLinkProgram(int program) {
		gl.glLinkProgram(program);
	}

	public void glReadPixels(int x, int y, int width, int height, int format, int type, IntBuffer pixels) {
		// The native buffer is passed without a cast, and pixels are written from its position, so
		// it needs room for width times height pixels in the given format and type.
		gl.glReadPixels(x, y, width, height, format, type, pixels.getNativeBuffer());
	}

	public void glRenderbufferStorage(int target, int internalformat, int width, int height) {
		gl.glRenderbufferStorage(target, internalformat, width, height);
	}

	public void glScissor(int x, int y, int width, int height) {
		gl.glScissor(x, y, width, height);
	}

	public void glShaderSource(int shader, String string) {
		gl.glShaderSource(shader, string);
	}

	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format,
			int type, ByteBuffer pixels) {
		gl.glTexImage2D(target, level, internalformat, width, height, border, format, type, pixels.getNativeBuffer());
	}

	public void glTexParameterf(int target, int pname, float param) {
		gl.glTexParameterf(target, pname, param);
	}

	public void glTexParameteri(int target, int pname, int param) {
		gl.glTexParameteri(target, pname, param);
	}

	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format,
			int type, Buffer pixels) {
		// Takes the base Buffer type, so any engine buffer subclass can supply the pixels.
		gl.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, pixels.getNativeBuffer());
	}

	public void glUniform4f(int location, float x, float y, float z, float w) {
		gl.glUniform4f(location, x, y, z, w);
	}

	/**
	 * Count is whole matrices: 32 remaining floats upload 2, and 20 upload 1 because integer
	 * division drops the extra 4.
	 */
	public void glUniformMatrix4fv(int location, boolean transpose, FloatBuffer value) {
		// 16 floats per matrix.
		gl.glUniformMatrix4fv(location, value.remaining() / 16, transpose,
				(java.nio.FloatBuffer) value.getNativeBuffer());
	}

	public void glUseProgram(int program) {
		gl.glUseProgram(program);
	}

	public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, ByteBuffer ptr) {
		// Points the attribute at client memory, read from the native buffer's position.
		gl.glVertexAttribPointer(indx, size, type, normalized, stride, ptr.getNativeBuffer());
	}

	public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, int ptr) {
		// Here ptr is a byte offset into the buffer bound to GL_ARRAY_BUFFER, not client memory.
		gl.glVertexAttribPointer(indx, size, type, normalized, stride, ptr);
	}

	public void glViewport(int x, int y, int width, int height) {
		gl.glViewport(x, y, width, height);
	}
}
