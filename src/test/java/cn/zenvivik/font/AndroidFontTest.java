/*
 * Tests the glyph atlas of AndroidFont by drawing through a GLGraphics whose drawImage only
 * records the source corner (x, y) of each glyph. This lets a test see which atlas cell each
 * character occupies. The cache test fills every cell with distinct CJK characters from U+4E00 and
 * then checks that the least recently used cell is reused. The wrap test counts the glyphs drawn.
 */
package cn.zenvivik.font;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.OpenglDriver;
import cn.zenvivik.Worlds;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.opengl.GLGraphics;

@RunWith(RobolectricTestRunner.class)
public class AndroidFontTest {
	/**
	 * Shared by recording() and draw(); draw() clears it, so it holds only the latest call's
	 * cells.
	 */
	final List<String> cells = new ArrayList<String>();

	/** Draws text with the font and returns the atlas cell each glyph was drawn from. */
	String draw(Graphics g, Font font, String text) {
		cells.clear();
		g.drawXFont(font, text, 0, 0, 0);
		return String.join(" ", cells);
	}

	/** Graphics that records the atlas cell of each glyph drawn. */
	Graphics recording() {
		return new GLGraphics(OpenglDriver.getGL()) {
			@Override
			public void drawImage(Image src, int xSrc, int ySrc, int width, int height, int transform, int x, int z, int anchor) {
				// Records only the source corner and draws nothing.
				cells.add(xSrc + "," + ySrc);
			}
		};
	}

	@Test
	public void fullGlyphCacheReusesTheLeastRecentlyUsedCell() {
		Worlds.start();
		Graphics g = recording();
		AndroidFont font = (AndroidFont) Font.createDefaultXFont(Font.SmallFont);
		font.load();
		int h = font.getHeight();
		// Cells are h by h squares, so a row holds bufferW / h of them and there are bufferH / h
		// rows.
		int perRow = AndroidFont.bufferW / h;
		int capacity = perRow * (AndroidFont.bufferH / h);

		StringBuilder all = new StringBuilder();
		for (int i = 0; i < capacity; i++) {
			// Consecutive code points, all different, so each takes a new cell until the atlas is
			// full.
			all.append((char) (0x4e00 + i));
		}
		draw(g, font, all.toString());
		// Cells fill in row order, cell i sitting at (i % perRow * h, i / perRow * h); the last
		// one is checked.
		assertEquals((capacity - 1) % perRow * h + "," + (capacity - 1) / perRow * h, cells.get(capacity - 1));
		// Touching the first glyph leaves the second least recently used: the new glyph takes its
		// cell, the first keeps its own, and the second then comes back in the third's cell.
		assertEquals("0,0", draw(g, font, "\u4e00"));
		assertEquals(h + ",0", draw(g, font, String.valueOf((char) (0x4e00 + capacity))));
		assertEquals("0,0 " + h + ",0", draw(g, font, "\u4e00" + (char) (0x4e00 + capacity)));
		assertEquals(2 * h + ",0", draw(g, font, "\u4e01"));
	}

	@Test
	public void textWrappedInAnAreaKeepsEveryCharacter() {
		Worlds.start();
		Graphics g = recording();
		Font font = Font.createDefaultXFont(Font.SmallFont);
		font.load();
		// Two characters to a line: "ab", "c ", "de", "f". The line breaks on the space, and the
		// character before it starts the next line.
		g.drawXFontArea(0, font, "abc def", 0, 0, font.charWidth('a') * 3, 200, 0);
		// All seven characters, including the space, are drawn once each.
		assertEquals(7, cells.size());
	}
}
