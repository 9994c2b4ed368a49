/*
 * OpenGL backend of the driver: the subclass creates one GL20 during construction, and every
 * factory wraps images, vertex arrays, vertex buffers, graphics and effects around that same
 * instance. The static helpers reach the installed global driver by casting getGloble() to
 * OpenglDriver, so they only work when that driver is an OpenglDriver subclass. Buffer and image
 * creation is handed to the subclass's native methods. bindBuffer uploads a float buffer into a
 * vertex buffer object, and updateAttirbute uploads it and points a shader attribute at it.
 */
package cn.zenvivik;

import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.RenderTarget2D;
import cn.zenvivik.graphics.effect.Effect;
import cn.zenvivik.graphics.vertex.PositionColorTextureVB;
import cn.zenvivik.graphics.vertex.PositionColorVB;
import cn.zenvivik.graphics.vertex.PositionNormalTextureVB;
import cn.zenvivik.graphics.vertex.PositionTextureVB;
import cn.zenvivik.graphics.vertex.PositionVB;
import cn.zenvivik.graphics.vertex.VertexArray;
import cn.zenvivik.opengl.GL20;
import cn.zenvivik.opengl.GLAttribute;
import cn.zenvivik.opengl.GLEffect;
import cn.zenvivik.opengl.GLGraphics;
import cn.zenvivik.opengl.GLImage;
import cn.zenvivik.opengl.GLPositionColorTextureVB;
import cn.zenvivik.opengl.GLPositionColorVB;
import cn.zenvivik.opengl.GLPositionNormalTextureVB;
import cn.zenvivik.opengl.GLPositionTextureVB;
import cn.zenvivik.opengl.GLPositionVB;
import cn.zenvivik.opengl.GLRenderTarget2D;
import cn.zenvivik.opengl.GLVertexArray;
import cn.zenvivik.opengl.nio.ByteBuffer;
import cn.zenvivik.opengl.nio.DoubleBuffer;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;
import cn.zenvivik.opengl.nio.ShortBuffer;

public abstract class OpenglDriver extends DriverProxy {

	/**
	 * Field initializers run before the subclass constructor body, so createNativeGL20 executes
	 * while the subclass's own fields still hold their default values.
	 */
	GL20 gl = createNativeGL20();

	public abstract GL20 createNativeGL20();

	public static void creatImage(GLImage glImage, byte[] rgba, int offset,
			int w) {
		// Throws ClassCastException if the global driver is not an OpenglDriver.
		OpenglDriver opengl = (OpenglDriver) getGloble();
		opengl.creatNativeImage(glImage, rgba, offset, w);
	}

	public static GL20 getGL() {
		return ((OpenglDriver) getGloble()).gl;
	}

	public static ByteBuffer createByteBuffer(int size) {
		return ((OpenglDriver) getGloble()).createNativeByteBuffer(size);
	}

	public static ShortBuffer createShortBuffer(int size) {
		return ((OpenglDriver) getGloble()).createNativeShortBuffer(size);
	}

	public static IntBuffer createIntBuffer(int size) {
		return ((OpenglDriver) getGloble()).createNativeIntBuffer(size);
	}

	public static FloatBuffer createFloatBuffer(int size) {
		return ((OpenglDriver) getGloble()).createNativeFloatBuffer(size);
	}

	public static DoubleBuffer createDoubleBuffer(int size) {
		return ((OpenglDriver) getGloble()).createNativeDoubleBuffer(size);
	}

	public abstract void creatNativeImage(GLImage glImage, byte[] rgba,
			int offset, int w);

	public abstract ByteBuffer createNativeByteBuffer(int size);

	public abstract ShortBuffer createNativeShortBuffer(int size);

	public abstract IntBuffer createNativeIntBuffer(int size);

	public abstract FloatBuffer createNativeFloatBuffer(int size);

	public abstract DoubleBuffer createNativeDoubleBuffer(int size);

	@Override
	public Image createNativeImage() {
		return new GLImage(gl);
	}

	@Override
	public VertexArray createVertexArray(int size) {
		return new GLVertexArray(size, gl);
	}

	@Override
	public PositionTextureVB createPositionTextureVB(byte usage) {
		GLPositionTextureVB mesh = new GLPositionTextureVB(usage, gl);
		return mesh;
	}

	@Override
	public PositionNormalTextureVB createPositionNormalTextureVB(byte usage) {
		GLPositionNormalTextureVB mesh = new GLPositionNormalTextureVB(usage, gl);
		return mesh;
	}

	@Override
	public PositionColorVB createPositionColorVB(byte usage) {
		GLPositionColorVB mesh = new GLPositionColorVB(usage, gl);
		return mesh;
	}

	@Override
	public PositionColorTextureVB createPositionColorTextureVB(byte usage) {
		GLPositionColorTextureVB mesh = new GLPositionColorTextureVB(usage, gl);
		return mesh;
	}

	@Override
	public PositionVB createPositionVB(byte usage) {
		GLPositionVB mesh = new GLPositionVB(usage, gl);
		return mesh;
	}

	@Override
	public Graphics createNativeGraphics() {
		return new GLGraphics(gl);
	}

	@Override
	public Effect createNativeEffect(String assets) {
		return new GLEffect(assets, gl);
	}

	@Override
	public RenderTarget2D createNativeRenderTarget2D() {
		// The only factory here that does not receive the GL instance.
		return new GLRenderTarget2D();
	}

	// 34962 = GL_ARRAY_BUFFER; 35040/35044/35048 = GL_STREAM_DRAW/GL_STATIC_DRAW/GL_DYNAMIC_DRAW
	public static void bindBuffer(GL20 gl, byte usage, FloatBuffer buffer,
			int attributesOffsetdDeclar) {
		gl.glBindBuffer(34962, attributesOffsetdDeclar);
		// Usage 0, 1 and 2 upload with stream, static and dynamic draw; any other value binds the
		// buffer without uploading or flipping it.
		switch (usage) {
		case 0:
			buffer.flip();
			gl.glBufferData(34962, buffer,
					35040);
			break;
		case 1:
			buffer.flip();
			gl.glBufferData(34962, buffer,
					35044);
			break;
		case 2:
			buffer.flip();
			gl.glBufferData(34962, buffer,
					35048);
			break;
		}
	}

	public static void updateAttirbute(GL20 gl, byte usage,
			GLAttribute attrs, FloatBuffer buffer, int vboOffset, int size) {
		gl.glBindBuffer(34962, vboOffset);
		// Usage 1 (static) has no case here, so a static buffer is bound but not re-uploaded and
		// keeps the data from its earlier bindBuffer call.
		switch (usage) {
		case 0:
			buffer.flip();
			gl.glBufferData(34962, buffer,
					35040);
			break;
		case 2:
			buffer.flip();
			gl.glBufferData(34962, buffer,
					35048);
			break;
		}
		// 5126 = GL_FLOAT
		gl.glEnableVertexAttribArray(attrs.loc);
		// Stride 0 and offset 0 read tightly packed floats, size components per vertex, from the
		// buffer bound at the top of this method, so that bind must come first.
		gl.glVertexAttribPointer(attrs.loc, size, 5126,
				false, 0, 0);
	}

}
