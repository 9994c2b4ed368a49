/*
 * Drives the engine's Graphics, images, vertex buffers and render targets against PCGL20Impl built
 * on a RecordingGL. Every GL call lands in names and args. startGraphics builds a Game whose
 * driver uses that GL, then clears the record, so each test sees only its own calls. log() renders
 * the calls as strings for whole-sequence checks, and first() fetches the arguments of a call by
 * name.
 */
package cn.zenvivik.opengl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.AndroidDriver;
import cn.zenvivik.Driver;
import cn.zenvivik.Game;
import cn.zenvivik.GameAppBase;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.RenderTarget2D;
import cn.zenvivik.graphics.vertex.PositionColorTextureVB;
import cn.zenvivik.graphics.vertex.PositionColorVB;

/**
 * The engine's drawing code over the real PCGL20Impl, on a RecordingGL.
 */
@RunWith(RobolectricTestRunner.class)
public class GLGraphicsTest {
	RecordingGL rec = new RecordingGL();
	/**
	 * names and args are parallel lists: entry i of each describes the i-th recorded call.
	 */
	List<String> names = rec.names;
	List<Object[]> args = rec.args;
	Graphics g;

	/** Calls as "name(arg, ...)", arrays written out. */
	List<String> log() {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < names.size(); i++) {
			StringBuilder s = new StringBuilder(names.get(i)).append('(');
			for (Object o : args.get(i)) {
				if (s.charAt(s.length() - 1) != '(') s.append(", ");
				// int arrays are written as their contents, so generated ids show up in the text.
				s.append(o instanceof int[] ? Arrays.toString((int[]) o) : String.valueOf(o));
			}
			out.add(s.append(')').toString());
		}
		return out;
	}

	Object[] first(String name) {
		// Arguments of the earliest call with that name; a name never called makes get(-1) throw.
		return args.get(names.indexOf(name));
	}

	@Before
	public void startGraphics() {
		// The activity keeps its view in statics across tests, so it starts once.
		if (GameAppBase.ins == null) Robolectric.buildActivity(GameAppBase.class).setup();
		// As the renderer's onSurfaceChanged does, with a driver whose GL records.
		Driver driver = new AndroidDriver() {
			@Override
			public GL20 createNativeGL20() {
				return new PCGL20Impl(rec.gl);
			}
		};
		// An 800x480 Game, the size the matrix check divides by.
		new Game(driver, 800, 480);
		g = Driver.createGraphics();
		g.init();
		g.loadIdentity();
		g.setColor(0xffffffff);
		// Drops the setup calls so each test sees only its own.
		names.clear();
		args.clear();
	}

	@Test
	public void imageFromPixelsGetsATextureBoundAndUploaded() {
		GLImage img = (GLImage) Image.createImage(new int[] { 0x80FF0000, 0xFF00FF00, 0xFF0000FF, 0x00FFFFFF }, 2, 2);

		// glGenTextures' second argument is the array that receives the id.
		int tex = ((int[]) first("glGenTextures")[1])[0];
		assertEquals(tex, img.mTextureID);
		List<String> log = log();
		int bind = log.indexOf("glBindTexture(" + GL20.GL_TEXTURE_2D + ", " + tex + ")");
		int upload = names.indexOf("glTexImage2D");
		assertEquals(true, bind >= 0 && bind < upload);
		Object[] up = args.get(upload);
		assertEquals(Arrays.asList(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGBA, 2, 2, 0, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE),
				Arrays.asList(up).subList(0, 8));
		// ARGB ints arrive as RGBA bytes.
		assertArrayEquals(new byte[] { -1, 0, 0, -128, 0, -1, 0, -1, 0, 0, -1, -1, -1, -1, -1, 0 }, (byte[]) up[8]);
	}

	@Test
	public void imageAndLineReachGLWithTheirVerticesAndMatrix() {
		Image img = Image.createImage(4, 2);
		g.start();
		// Only the calls of this frame's draws are kept.
		names.clear();
		args.clear();
		g.drawImage(img, 10, 20, 0, 0);
		g.drawLine(100, 200, 300, 400, 0xffffffff);
		g.end();

		// The quad: xyz of its four corners in the 24-byte vertices, drawn as two triangles.
		int quadPointer = -1;
		for (int i = 0; i < names.size(); i++) {
			Object[] a = args.get(i);
			// The quad's position pointer is the one whose data is a byte array and whose size is
			// 3 floats.
			if (names.get(i).equals("glVertexAttribPointer") && a[5] instanceof byte[] && a[1].equals(3)) {
				quadPointer = i;
				break;
			}
		}
		Object[] pos = args.get(quadPointer);
		assertEquals(Arrays.asList(3, GL20.GL_FLOAT, false, 24), Arrays.asList(pos).subList(1, 5));
		// At 24 bytes, a vertex is 6 floats, so the corners start at floats 0, 6, 12 and 18.
		float[] v = RecordingGL.floats((byte[]) pos[5]);
		// The 4x2 image at 10,20 spans x 10 to 14 and screen y 20 to 22, which is carried in z
		// with y at 0.
		assertArrayEquals(new float[] { 10, 0, 20, 10, 0, 22, 14, 0, 22, 14, 0, 20 },
				new float[] { v[0], v[1], v[2], v[6], v[7], v[8], v[12], v[13], v[14], v[18], v[19], v[20] }, 0);
		Object[] draw = first("glDrawElements");
		assertEquals(Arrays.asList(GL20.GL_TRIANGLES, 6, GL20.GL_UNSIGNED_SHORT), Arrays.asList(draw).subList(0, 3));
		assertArrayEquals(new short[] { 0, 1, 2, 2, 3, 0 }, (short[]) draw[3]);

		// The WVP matrix, read as GL reads it (column-major), puts the corners at their screen spot.
		Object[] wvp = first("glUniformMatrix4fv");
		assertEquals(Arrays.asList(1, false), Arrays.asList(wvp).subList(1, 3));
		float[] m = (float[]) wvp[3];
		// Checks the first two corners. x maps from 0..800 to -1..1, and screen y (stored in z)
		// maps from 0..480 to 1..-1, flipped because the screen's y grows downwards.
		for (int c = 0; c < 12; c += 6) {
			float x = v[c], y = v[c + 1], z = v[c + 2];
			float w = m[3] * x + m[7] * y + m[11] * z + m[15];
			assertEquals(x / 800 * 2 - 1, (m[0] * x + m[4] * y + m[8] * z + m[12]) / w, 0.01);
			assertEquals(1 - z / 480 * 2, (m[1] * x + m[5] * y + m[9] * z + m[13]) / w, 0.01);
		}

		// The line: its two points uploaded as 6 floats (24 bytes), drawn as one GL_LINES pair.
		assertEquals(true, names.indexOf("glDrawElements") < names.indexOf("glBufferData"));
		Object[] data = first("glBufferData");
		// Two points of three floats each are 24 bytes.
		assertEquals(24, data[1]);
		assertArrayEquals(new float[] { 100, 0, 200, 300, 0, 400 }, (float[]) data[2], 0);
		assertEquals(true, log().contains("glDrawArrays(" + GL20.GL_LINES + ", 0, 2)"));

		// The next frame's line starts the cleared buffer afresh.
		g.start();
		names.clear();
		args.clear();
		g.drawLine(1, 2, 3, 4, 0xffffffff);
		g.end();
		data = first("glBufferData");
		assertEquals(24, data[1]);
		// Only the new line is uploaded, with no points left over from the frame before.
		assertArrayEquals(new float[] { 1, 0, 2, 3, 0, 4 }, (float[]) data[2], 0);
	}

	@Test
	public void releasedColorBuffersDeleteTheGLBuffersTheyMade() {
		PositionColorVB colors = PositionColorVB.create((byte) 0);
		PositionColorTextureVB textured = PositionColorTextureVB.create((byte) 0);
		List<String> made = new ArrayList<>();
		// Swapping the names turns each creation call into the delete call expected for the same
		// ids.
		for (String call : log()) made.add(call.replace("glGenBuffers", "glDeleteBuffers"));
		// Five creation calls were made by the two buffers.
		assertEquals(5, made.size());
		colors.addPositionColor(0, 0, 0, 1, 1, 1, 1);
		// Vertices are added so the release runs on buffers that hold data.
		textured.addPositionColorTexture(0, 0, 0, 1, 1, 1, 1, 0, 0);
		names.clear();
		args.clear();

		colors.release();
		textured.release();
		// The release deletes exactly the buffers made, in the same order.
		assertEquals(made, log());
	}

	@Test
	public void renderTargetIsCreatedAndApplied() {
		// As RaceDrawSmallMap makes its map target.
		RenderTarget2D rt = RenderTarget2D.create(64, 32, (byte) 0, (byte) 1, 1, true);
		int tex = ((GLImage) rt.getImg()).mTextureID;
		// The target's texture is uploaded at 64x32.
		assertEquals(Arrays.asList(64, 32), Arrays.asList(first("glTexImage2D")).subList(3, 5));
		names.clear();
		args.clear();

		g.setRenderTarget2D(rt);
		int fbo = ((int[]) first("glGenFramebuffers")[1])[0];
		int depth = ((int[]) args.get(names.indexOf("glGenRenderbuffers"))[1])[0];
		// The first renderbuffer is the depth one and the last the colour one.
		int color = ((int[]) args.get(names.lastIndexOf("glGenRenderbuffers"))[1])[0];
		// The first use makes the framebuffer and a 16-bit depth buffer, then attaches the
		// target's texture as colour 0.
		assertEquals(Arrays.asList(
				"glGenFramebuffers(1, [" + fbo + "])",
				"glBindFramebuffer(" + GL20.GL_FRAMEBUFFER + ", " + fbo + ")",
				"glGenRenderbuffers(1, [" + depth + "])",
				"glBindRenderbuffer(" + GL20.GL_RENDERBUFFER + ", " + depth + ")",
				"glRenderbufferStorage(" + GL20.GL_RENDERBUFFER + ", " + GL20.GL_DEPTH_COMPONENT16 + ", 64, 32)",
				"glFramebufferRenderbuffer(" + GL20.GL_FRAMEBUFFER + ", " + GL20.GL_DEPTH_ATTACHMENT + ", "
						+ GL20.GL_RENDERBUFFER + ", " + depth + ")",
				"glGenRenderbuffers(1, [" + color + "])",
				"glBindRenderbuffer(" + GL20.GL_RENDERBUFFER + ", " + color + ")",
				"glFramebufferTexture2D(" + GL20.GL_FRAMEBUFFER + ", " + GL20.GL_COLOR_ATTACHMENT0 + ", "
						+ GL20.GL_TEXTURE_2D + ", " + tex + ", 0)"), log());

		// Back to the screen, then the target again: bound as it is, nothing made anew.
		names.clear();
		args.clear();
		g.setRenderTarget2D(null);
		g.setRenderTarget2D(rt);
		// Framebuffer 0 is the screen; the second bind reuses the same framebuffer and makes
		// nothing new.
		assertEquals(Arrays.asList("glBindFramebuffer(" + GL20.GL_FRAMEBUFFER + ", 0)",
				"glBindFramebuffer(" + GL20.GL_FRAMEBUFFER + ", " + fbo + ")"), log());
	}
}
