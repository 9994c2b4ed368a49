/*
 * Loads forms through Worlds onto an 800x480 screen and installs a RecordingGL whose called hook
 * rebuilds each draw. glBindTexture and the two upload calls give each texture name a label of
 * size and format. glVertexAttribPointer and glBufferData supply vertex data. Each glDrawElements
 * or glDrawArrays adds one entry at the same index to textures, scissors and vertices. record() is
 * installed after Worlds.run, so only calls made during the frames a test runs are seen. drawn()
 * finds a draw by its label, so a label should name one draw in the frames recorded.
 */
package cn.zenvivik.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.zenvivik.Worlds;
import cn.zenvivik.font.AndroidFont;
import cn.zenvivik.font.Font;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.TileGroup;
import cn.zenvivik.frame.graph.Actor;
import cn.zenvivik.frame.graph.ArcGraph;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.frame.graph.RectGraph;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.frame.graph.RoundRectGraph;
import cn.zenvivik.frame.graph.TextGraph;
import cn.zenvivik.frame.graph.extend.ClipContainerGraph;
import cn.zenvivik.frame.graph.extend.MapGraph;
import cn.zenvivik.opengl.RecordingGL;

/**
 * A start form holding one graph of each 2D kind, loaded through Game from data written by
 * writeObject and the placeholder assets of ContentWriter, drawn over a GL that records what it is
 * handed: per draw, the texture bound (known by what was uploaded into it), the quads and the
 * scissor box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FormDrawTest {
	/** Upload of each texture name, e.g. "128x128 ETC1". */
	HashMap<Integer, String> uploads = new HashMap<>();
	/** Draws in order: texture upload, scissor box, then x, z, u, v of each vertex. */
	List<String> textures = new ArrayList<>();
	/**
	 * The scissor label of each draw, at the same index as textures.
	 */
	List<String> scissors = new ArrayList<>();
	List<float[]> vertices = new ArrayList<>();
	/**
	 * The last texture name bound; uploads and draws are tied to it.
	 */
	int bound;
	/**
	 * The last glScissor arguments, as a list string.
	 */
	String scissor = "off";
	/**
	 * Set once the scissor test is enabled and never cleared.
	 */
	boolean scissorOn;
	/**
	 * pointer holds the last client-side vertex array, buffered the last glBufferData floats, and
	 * positions the buffered floats taken when a 3-component attribute is pointed at a buffer.
	 */
	float[] pointer, buffered, positions;

	void record() {
		new RecordingGL() {
			@Override
			protected void called(String name, Object[] a) {
				switch (name) {
				case "glBindTexture":
					// glBindTexture passes the texture name second.
					bound = (Integer) a[1];
					break;
				case "glCompressedTexImage2D":
				case "glTexImage2D":
					// Arguments 2 to 4 are the internal format, width and height; the code labels
					// format 36196 as ETC1 and everything else as RGBA.
					uploads.put(bound, a[3] + "x" + a[4] + ((Integer) a[2] == 36196 ? " ETC1" : " RGBA"));
					break;
				case "glEnable":
					// The flag is or-ed, so other enables leave it as it was.
					scissorOn |= (Integer) a[0] == com.badlogic.gdx.graphics.GL20.GL_SCISSOR_TEST;
					break;
				case "glScissor":
					scissor = Arrays.asList(a).toString();
					break;
				case "glVertexAttribPointer":
					// Only 3-component attributes count; a byte array means client-side data,
					// while anything else picks up the last buffered floats.
					if (a[5] instanceof byte[] && a[1].equals(3)) {
						pointer = RecordingGL.floats((byte[]) a[5]);
					} else if (a[1].equals(3)) {
						positions = buffered;
					}
					break;
				case "glBufferData":
					buffered = (float[]) a[2];
					break;
				case "glDrawElements":
					// a[1] is the index count: 6 indices and 4 vertices per quad, with 4 floats
					// kept per vertex, so 12 indices give 2 quads and 32 floats.
					float[] v = new float[(Integer) a[1] / 6 * 16];
					for (int i = 0; i < v.length / 4; i++) {
						// Each vertex is 6 floats; x, z and the u, v at offsets 4 and 5 are kept,
						// while y at offset 1 and offset 3 are skipped.
						int from = i * 6;
						v[i * 4] = pointer[from];
						v[i * 4 + 1] = pointer[from + 2];
						v[i * 4 + 2] = pointer[from + 4];
						v[i * 4 + 3] = pointer[from + 5];
					}
					// A texture never uploaded while recording gives a null label.
					draw(uploads.get(bound), v);
					break;
				case "glDrawArrays":
					// Triangle draws are labelled "shape" and all others "lines"; their vertices
					// are x, y, z triples.
					draw(a[0].equals(com.badlogic.gdx.graphics.GL20.GL_TRIANGLES) ? "shape" : "lines", positions);
					break;
				}
			}
		}.install();
	}

	void draw(String texture, float[] v) {
		textures.add(texture);
		// A draw gets a scissor box only once the scissor test has been enabled.
		scissors.add(scissorOn ? scissor : "off");
		vertices.add(v);
	}

	/** The vertices of the draw from the given texture, as x, z, u, v of each quad's corners. */
	float[] drawn(String texture) {
		// Takes the first draw with that label; indexOf gives -1 for a missing label, and get then
		// throws.
		return vertices.get(textures.indexOf(texture));
	}

	/** x, z, u, v at the top-left and bottom-right corner of a quad whose box is x, z, w, h. */
	static float[] quad(float x, float z, float w, float h, float u0, float v0, float u1, float v1) {
		// Corners in the order top-left, bottom-left, bottom-right, top-right, 16 floats in all.
		return new float[] { x, z, u0, v0, x, z + h, u0, v1, x + w, z + h, u1, v1, x + w, z, u1, v0 };
	}

	static float[] quads(float[]... q) {
		float[] all = new float[0];
		for (float[] one : q) {
			// Grows the array and copies the next quad onto its end.
			all = Arrays.copyOf(all, all.length + one.length);
			System.arraycopy(one, 0, all, all.length - one.length, one.length);
		}
		return all;
	}

	static TextGraph text(int fontId, int stringId, int x, int z) {
		TextGraph t = new TextGraph();
		t.setName("text" + fontId);
		t.fontId = fontId;
		t.stringId = stringId;
		// Opaque white text.
		t.color = 0xffffffff;
		t.setPos(x, z);
		return t;
	}

	void runWorld(Form form) throws Exception {
		// As in a new process: no tile sheet cached, no glyph texture for the medium system font.
		Database.getIns().mapImagePool.clear();
		Worlds.run(database(), Worlds.world(form));
		((AndroidFont) Font.mediumFont).buffer = null;
		record();
	}

	/** Image "packed", texts "Hi" and "CAB", animation walker, image font letters, tile group 0. */
	public static Database database() {
		// The strings get ids 0 and 1, which form() takes as stringId and stringId + 1.
		Database db = Worlds.database(new String[] { "packed" }, new String[] { "Hi", "CAB" });
		db.setGVar(new float[] { 0 });
		db.aniNames = new String[] { "walker" };
		db.fontNames = new String[] { "letters" };
		TileGroup tiles = new TileGroup();
		tiles.imgName = new String[] { "/tiles.pic" };
		tiles.tileWidth = tiles.tileHeight = 32;
		tiles.wCount = 2;
		tiles.hCount = 1;
		// Two arrays of one row of two tiles each; the first is drawn as tiles 0 and 1 side by
		// side.
		tiles.content = new byte[][][] { { { 0, 1 } }, { { 0, 0 } } };
		db.tilegroups = new TileGroup[] { tiles };
		return db;
	}

	/**
	 * Pack image "packed" (imageId) at (100,40), system text "Hi" (stringId) at (100,200), the walker
	 * animation at (300,40), image-font text "CAB" (stringId + 1) at (300,200), tile map "tilemap0"
	 * at (500,40), and a 200x100 red rectangle at (100,300) in a clip container there clipping to
	 * 50x40.
	 */
	public static Form form(int imageId, int stringId) {
		ImageGraph image = new ImageGraph();
		image.setName("image");
		image.imageId = imageId;
		image.setPos(100, 40);
		Actor walker = new Actor();
		walker.setName("walker");
		walker.setPos(300, 40);
		MapGraph map = new MapGraph();
		map.setName("map");
		map.preMapName = "tilemap";
		map.setPos(500, 40);
		RectGraph shape = new RectGraph();
		shape.setName("shape");
		shape.isFill = true;
		shape.color = 0xffff0000;
		shape.endColor = 0xffff00ff;
		shape.width = 200;
		shape.height = 100;
		shape.setPos(100, 300);
		ClipContainerGraph clip = new ClipContainerGraph();
		clip.setName("clip");
		clip.setPos(100, 300);
		clip.clipW = 50;
		clip.clipH = 40;
		clip.v = new Graph[] { shape };
		// Font ids 1 and 3 pick the system font and the image font, as the draws asserted below
		// show.
		Form form = Worlds.form("content", image, text(1, stringId, 100, 200), walker, text(3, stringId + 1, 300, 200), map, clip);
		// The shipped world.bin names this page "page".
		form.get(0).setName("page");
		return form;
	}

	@Test
	public void eachGraphDrawsFromItsTextureAtItsPlace() throws Exception {
		runWorld(form(0, 0));
		Worlds.frames(1);

		// The pack page (128x64 over its alpha plane): "packed" is its right half, 64x64.
		assertArrayEquals(quad(100, 40, 64, 64, 64.5f / 128, 0.5f / 64, 127.5f / 128, 63.5f / 64), drawn("128x128 ETC1"), 0);

		// System font glyphs: cells of the 512x512 atlas, as wide as the font measures them.
		Font system = Database.getIns().getFont(1);
		// Glyph widths come from the font itself, so the expected quads follow any font.
		int h = system.getHeight(), wH = system.getStringWidth("H"), wi = system.getStringWidth("i");
		// Atlas cells are h wide, so "i" starts at u = h, while each quad is only as wide as the
		// measured glyph.
		assertArrayEquals(quads(quad(100, 200, wH, h, 0.5f / 512, 0.5f / 512, (wH - 0.5f) / 512, (h - 0.5f) / 512),
				quad(100 + wH, 200, wi, h, (h + 0.5f) / 512, 0.5f / 512, (h + wi - 0.5f) / 512, (h - 0.5f) / 512)),
				drawn("512x512 RGBA"), 0.0001f);

		// Image font glyphs C, A, B from the .wbl table on the 64x16 sheet, side by side.
		assertArrayEquals(quads(quad(300, 200, 8, 16, 22.5f / 64, 0.5f / 16, 29.5f / 64, 15.5f / 16),
				quad(308, 200, 10, 16, 0.5f / 64, 0.5f / 16, 9.5f / 64, 15.5f / 16),
				quad(318, 200, 12, 16, 10.5f / 64, 0.5f / 16, 21.5f / 64, 15.5f / 16)), drawn("64x32 ETC1"), 0);

		// Tiles 0 and 1 of the .pic sheet, side by side at the map graph's place.
		assertArrayEquals(quads(quad(500, 40, 32, 32, 0.5f / 64, 0.5f / 32, 31.5f / 64, 31.5f / 32),
				quad(532, 40, 32, 32, 32.5f / 64, 0.5f / 32, 63.5f / 64, 31.5f / 32)), drawn("64x32 RGBA"), 0);

		// The rectangle as two triangles, drawn under the container's 50x40 scissor box (GL counts
		// rows from the bottom: 480 - 300 - 40); the full screen's comes back after it.
		assertArrayEquals(new float[] { 100, 0, 300, 300, 0, 400, 300, 0, 300, 100, 0, 300, 100, 0, 400, 300, 0, 400 },
				drawn("shape"), 0);
		assertEquals("[100, 140, 50, 40]", scissors.get(textures.indexOf("shape")));
		assertEquals("[0, 0, 800, 480]", scissor);
		// Every draw other than the rectangle uses the full-screen box.
		for (int i = 0; i < textures.size(); i++) {
			assertEquals(textures.get(i).equals("shape") ? "[100, 140, 50, 40]" : "[0, 0, 800, 480]", scissors.get(i));
		}
	}

	@Test
	public void animationShowsEachFrameForItsTicks() throws Exception {
		runWorld(form(0, 0));
		// The first frame is not sampled; sampling starts on the next one.
		Worlds.frames(1);
		// Each frame now is one 40 ms step; both modules of the action last two steps.
		float[] u = new float[5];
		for (int i = 0; i < u.length; i++) {
			// Cleared each frame, so drawn() finds this frame's walker draw.
			vertices.clear();
			textures.clear();
			scissors.clear();
			Worlds.frames(1);
			float[] v = drawn("64x64 ETC1");
			assertEquals(16, v.length);
			// A 32x32 frame drawn at the actor's place, (300, 40) to (332, 72).
			assertArrayEquals(new float[] { 300, 40, 332, 72 }, new float[] { v[0], v[1], v[8], v[9] }, 0);
			u[i] = v[2];
		}
		for (int i = 0; i < 3; i++) {
			// With two steps per module, u reads a, a, b, b, a, so frames two apart always differ.
			assertNotEquals(u[i], u[i + 2], 0);
			// Each frame comes from the left or the right half of the 64-wide sheet.
			assertEquals(true, u[i] == 0.5f / 64 || u[i] == 32.5f / 64);
		}
	}

	/** The graph in a 100x60 box at (x, 40). */
	static Graph box(RectangularGraph g, int x) {
		g.setName("box" + x);
		g.width = 100;
		g.height = 60;
		g.setPos(x, 40);
		return g;
	}

	@Test
	public void arcsRoundRectsAndGradientDrawInsideTheirBoxes() throws Exception {
		ArcGraph fillArc = new ArcGraph(), lineArc = new ArcGraph();
		fillArc.isFill = true;
		fillArc.endAngle = 90;
		lineArc.startAngle = 90;
		lineArc.endAngle = 180;
		fillArc.endColor = lineArc.endColor = 0xffff00ff;
		RoundRectGraph fillRound = new RoundRectGraph(), lineRound = new RoundRectGraph();
		fillRound.isFill = true;
		fillRound.arcwidth = lineRound.arcwidth = 20;
		fillRound.archeight = lineRound.archeight = 10;
		ArcGraph gradient = new ArcGraph();
		gradient.endColor = 0xff0000ff;
		runWorld(Worlds.form("shapes", box(fillArc, 0), box(lineArc, 100), box(fillRound, 200), box(lineRound, 300),
				box(gradient, 400)));
		Worlds.frames(1);

		// Fill and line batches take turns, so each graph is one draw. Its bounds (min x, z, max x,
		// z): angles turn counter-clockwise on the y-down screen, and endAngle is the arc's extent,
		// so 0 and 90 give the top right quarter with the centre, 90 and 180 the left half; round
		// rectangles and the gradient's outermost ellipse fill their box.
		assertEquals(Arrays.asList("shape", "lines", "shape", "lines", "shape"), textures);
		float[] bounds = new float[0];
		for (float[] v : vertices) {
			// Bounds start at the first vertex; the stride is 3 for x, y, z, and only x and z are
			// kept.
			float[] b = { v[0], v[2], v[0], v[2] };
			for (int i = 0; i < v.length; i += 3) {
				b = new float[] { Math.min(b[0], v[i]), Math.min(b[1], v[i + 2]), Math.max(b[2], v[i]), Math.max(b[3], v[i + 2]) };
			}
			bounds = quads(bounds, b);
		}
		// The filled arc at box (0, 40) covers x 50 to 100 and z 40 to 70, and the line arc at 100
		// covers x 100 to 150 and z 40 to 100.
		assertArrayEquals(new float[] { 50, 40, 100, 70, 100, 40, 150, 100, 200, 40, 300, 100, 300, 40, 400, 100, 400, 40, 500, 100 },
				bounds, 0.01f);
	}

	@Test
	public void imageAfterANewGlyphIsDrawnFromItsOwnTexture() throws Exception {
		Page page = (Page) form(0, 0).get(0);
		// The image, the clip with its rectangle, a copy of the image, and the "Hi" text.
		runWorld(Worlds.form("hud", page.get(0), page.get(5), page.get(0).copy(), page.get(1)));
		// A medium font of its own, with its atlas made before the frame (as Game.create makes one)
		// and no glyph yet: "Hi" is rasterized after the image's texture is bound for the
		// rectangle's turn, while the image's copy waits in the sprite batch.
		Database.getIns().fontPool[1] = Font.createDefaultXFont(Font.MediumFont);
		Database.getIns().getFont(1);
		Worlds.frames(1);
		// The copy is drawn from the image's own texture before the new glyph atlas, not from the
		// atlas.
		assertEquals(Arrays.asList("128x128 ETC1", "shape", "128x128 ETC1", "512x512 RGBA"), textures);
	}

	@Test
	public void formWithAMapOfNoFileLoadsAndDrawsItsOtherGraphs() throws Exception {
		Page page = (Page) form(0, 0).get(0);
		((MapGraph) page.get(4)).preMapName = "nomap";
		runWorld(Worlds.form("content", page.get(4), page.get(5)));
		Worlds.frames(1);
		// The rectangle inside the clip is the only draw.
		assertEquals(Arrays.asList("shape"), textures);
	}
}
