/*
 * Builds each placeholder asset as bytes and hands it to AssetsWriter.write, so the test produces
 * files and asserts nothing. The pack, animation, glyph table and palette picture are laid out
 * field by field, in the order and width their readers take them, so a change to one of those
 * formats has to be mirrored here field for field. The tile map is instead built from engine
 * objects and serialised with Map.writeObject. The libgdx natives are loaded once, ahead of every
 * AssetsWriter.pkm call.
 */
package cn.zenvivik;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.TileGroupGraph;
import cn.zenvivik.util.Writer;

import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Writes the placeholder files a world's 2D content loads into src/main/assets: an image pack, an
 * animation, an image font, a palette tile sheet and a tile map. Run on its own:
 * mvn -q test -Dtest=ContentWriter
 */
public class ContentWriter {
	/** Pack page 128x64; "packed" is its right half. */
	public static final int PAGE_W = 128, PAGE_H = 64, PACKED_X = 64, PACKED_SIZE = 64;
	/** Image font glyphs 'A', 'B', 'C': x and width on the 64x16 sheet. */
	public static final int[][] GLYPHS = { { 'A', 0, 10 }, { 'B', 10, 12 }, { 'C', 22, 8 } };
	public static final int GLYPH_H = 16;
	/** Tile size; the sheet holds two tiles side by side. */
	public static final int TILE = 32;

	@Test
	public void write() throws IOException {
		GdxNativesLoader.load();
		// mkdirs just returns false when the directory already exists, so the test can be run
		// again.
		new File(AssetsWriter.dir, "pack").mkdirs();
		// The page image has the PAGE_W x PAGE_H size that pack() records for "page", so the two
		// change together.
		AssetsWriter.write("pack/page.pkm", AssetsWriter.pkm(PAGE_W, PAGE_H, 0x2040ffff, false));
		AssetsWriter.write("pack/pack.bin", pack());
		AssetsWriter.write("walker.pkm", AssetsWriter.pkm(64, 32, 0xffff00ff, false));
		AssetsWriter.write("walker.ani", animation());
		AssetsWriter.write("letters.pkm", AssetsWriter.pkm(64, GLYPH_H, 0xffffffff, false));
		AssetsWriter.write("letters.wbl", glyphTable());
		// The sheet is 2*TILE wide and TILE high, the same size map() gives the tile group graph.
		AssetsWriter.write("tiles.pic", pic(2 * TILE, TILE, 0xff00a000));
		AssetsWriter.write("tilemap0.map", map());
	}

	/** The layout Database reads from /pack/pack.bin: one page and one image on it. */
	static byte[] pack() {
		Writer w = new Writer();
		// Page count, then the page's name and size.
		w.writeShort(1);
		w.writeString("page");
		w.writeShort(PAGE_W);
		w.writeShort(PAGE_H);
		// The image count is an int, unlike the short page count above.
		w.writeInt(1);
		w.writeString("packed");
		// The image's rectangle is x = PACKED_X, y = 0, PACKED_SIZE square: with 64 it covers x
		// 64..127, the right half of the 128-wide page.
		w.writeShort(PACKED_X);
		w.writeShort(0);
		w.writeShort(PACKED_SIZE);
		w.writeShort(PACKED_SIZE);
		w.writeBoolean(false);
		w.writeFloat(1);
		return w.getArray();
	}

	/**
	 * The layout Animation reads: two 32x32 modules (left and right half of the image), one frame
	 * each, and one action showing frame 0 then frame 1 for two ticks each.
	 */
	static byte[] animation() {
		Writer w = new Writer();
		// Module count, then x, y, w, h per module; x = m * 32 gives 0 and 32, the two halves of
		// the 64x32 walker image.
		w.writeShort(2);
		for (int m = 0; m < 2; m++) {
			w.writeShort(m * 32);
			w.writeShort(0);
			w.writeShort(32);
			w.writeShort(32);
		}
		w.writeShort(2);
		for (int f = 0; f < 2; f++) {
			// Each frame holds one module, and its index f follows, so frame 0 shows module 0 and
			// frame 1 shows module 1.
			w.writeByte(1);
			w.writeShort(f);
			w.writeShort(0);
			w.writeShort(0);
			w.writeShort(0);
			w.writeByte(0);
			w.writeByte(0);
		}
		// One action of 2 steps, written as (frame, ticks) pairs: frame 0 for 2 ticks, then frame
		// 1 for 2.
		w.writeShort(1);
		w.writeByte(2);
		w.write(new byte[] { 0, 2, 1, 2 });
		w.writeByte(0);
		return w.getArray();
	}

	/** The little-endian glyph table ImageFont reads: count, then id, x, y, width, height. */
	static byte[] glyphTable() {
		Writer w = new Writer();
		// Every multibyte field is byte-reversed because the table is little-endian.
		w.writeInt(Integer.reverseBytes(GLYPHS.length));
		for (int[] g : GLYPHS) {
			w.writeShort(Short.reverseBytes((short) g[0]));
			w.writeShort(Short.reverseBytes((short) g[1]));
			// y is 0 for every glyph, so it needs no reversal; width and height are single bytes
			// and need none either.
			w.writeShort(0);
			w.writeByte(g[2]);
			w.writeByte(GLYPH_H);
		}
		return w.getArray();
	}

	/** A one-colour palette .pic: type 1 (a bit per pixel), size, palette, then the bits. */
	static byte[] pic(int w, int h, int argb) {
		Writer out = new Writer();
		out.writeByte(1);
		out.writeShort(w);
		out.writeShort(h);
		out.writeByte(1);
		out.writeInt(argb);
		// One bit per pixel is w*h/8 bytes, plus one. For the 64x32 sheet that is 2048/8 + 1 = 257
		// zero bytes, so every pixel takes palette entry 0.
		out.write(new byte[w * h / 8 + 1]);
		return out.getArray();
	}

	/**
	 * An 800x480 map cut in 400x240 tiles whose first tile holds one tile group graph (group 0,
	 * two tiles wide) at its origin.
	 */
	static byte[] map() throws IOException {
		Map map = Map.createMap("tilemap0");
		// 800 / 400 and 480 / 240 give two cuts across and two down.
		map.width = 800;
		map.height = 480;
		map.cutW = 400;
		map.cutH = 240;
		TileGroupGraph tiles = new TileGroupGraph();
		tiles.setName("tiles");
		tiles.width = 2 * TILE;
		tiles.height = TILE;
		map.actor = new Graph[] { tiles };
		// Every cut starts with an empty list of actor indices. Only cut [0][0] lists actor 0, the
		// tiles graph, so the graph is placed once.
		map.mapTiles = new short[3][3][0];
		map.mapTiles[0][0] = new short[] { 0 };
		Writer w = new Writer();
		map.writeObject(w);
		return w.getArray();
	}
}
