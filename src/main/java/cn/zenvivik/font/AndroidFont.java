/*
 * Renders system-font glyphs on Android into a shared 512×512 GL texture atlas and draws text by
 * copying cells out of it. setSystemFont picks the text size and the square cell size. It also
 * builds an LRU cache whose slots map one-to-one onto atlas cells. On a miss or eviction the glyph
 * is painted white into a scratch bitmap, repacked to RGBA bytes and uploaded into its cell. load,
 * which creates the atlas, and setSystemFont must both have run before the first drawChar, because
 * a cache miss uploads into the atlas.
 */
package cn.zenvivik.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.opengl.GLImage;
import cn.zenvivik.opengl.nio.ByteBuffer;
import cn.zenvivik.util.cache.CacheNode;
import cn.zenvivik.util.cache.LRUCache;

public class AndroidFont extends Font {
    /**
     * Shared paint that holds the glyph size; drawAndUpdate sets its colour to white on every
     * call.
     */
    public Paint curFont = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch bitmap, one cell square, redrawn for every glyph upload.
     */
    public Bitmap bi;
    public GLImage buffer;
    public static final int bufferW = 512;
    public static final int bufferH = 512;
    ByteBuffer byteBuffer;
    LRUCache cache;
    int[] pixels;

    /**
     * 使用系统字体时创建字图缓冲，否则交由父类载入
     *
     * @return 是否载入完成
     */
    @Override
    public boolean load() {
        boolean complete = false;
        // A font value other than -1 takes the system-font path; the atlas is created once and
        // reused on later calls.
        if (font != -1) {
            if (buffer == null) {
                buffer = (GLImage) Image.createImage(bufferW, bufferH);
            }
            complete = true;
        } else {
            complete = super.load();
        }

        return complete;
    }

    // 系统字体
    @Override
    public void setSystemFont() {
        // Font 0, 1 and 2 give sizes 12, 16 and 20; any other value keeps the paint's current
        // size.
        switch (font) {
            case 0:
                curFont.setTextSize(12);
                break;
            case 1:
                curFont.setTextSize(16);
                break;
            case 2:
                curFont.setTextSize(20);
                break;
        }
        curFont.setTextAlign(Paint.Align.LEFT);
        // The scratch bitmap, byte buffer and pixel array are all sized to one square cell of
        // getHeight() pixels, with 4 bytes per RGBA pixel in the buffer.
        bi = Bitmap.createBitmap(getHeight(), getHeight(), Bitmap.Config.ARGB_8888);
        byteBuffer = OpenglDriver.createByteBuffer(getHeight() * getHeight() * 4);
        pixels = new int[getHeight() * getHeight()];
        // Slot count is whole cells per row times whole rows; at size 16 a cell is 22 px, 512/22 =
        // 23, so 23 × 23 = 529 glyphs fit.
        cache = new LRUCache(bufferW / getHeight() * (bufferH / getHeight())) {

            @Override
            public CacheNode createCacheNode(Object key, int cacheIndex) {
                CharInfo ci = new CharInfo();
                ci.sortId = cacheIndex;
                int wSize = bufferW / getHeight();
                // Slots fill the atlas row by row; with 23 cells per row, slot 30 lands in column
                // 7, row 1, so x = 154 and y = 22.
                int startX = cacheIndex % wSize;
                int startY = cacheIndex / wSize;
                ci.x = getHeight() * startX;
                ci.y = getHeight() * startY;
                ci.width = charWidth((Character) key);
                ci.height = getHeight();
                drawAndUpdate((Character) key, ci.x, ci.y);
                return ci;
            }

            @Override
            public void updateCacheNode(Object key, CacheNode node) {
                CharInfo ci = (CharInfo) node;
                ci.width = charWidth((Character) key);
                drawAndUpdate((Character) key, ci.x, ci.y);
            }
        };
    }

    public void drawAndUpdate(char ch, int updateX, int updateY) {
        int width = charWidth(ch);
        int height = (int) curFont.getTextSize();
        Canvas g2d = new Canvas(bi);
        // Clearing with SRC and transparent removes every pixel of the previous glyph.
        g2d.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        curFont.setColor(Color.WHITE);
        // The baseline sits at y = textSize, which leaves the 6 extra pixels of the cell below it
        // for descenders.
        g2d.drawText(ch + "", 0, curFont.getTextSize(), curFont);
        byteBuffer.clear();
        bi.getPixels(pixels, 0, bi.getWidth(), 0, 0, bi.getWidth(), bi
                .getHeight());
        // ARGB 像素转为 RGBA 字节
        for (int i = 0; i < bi.getWidth(); i++)
            for (int j = 0; j < bi.getWidth(); j++) {
                int pixel = pixels[i * bi.getWidth() + j];
                byteBuffer.put((byte) ((pixel >> 16) & 0xFF));
                byteBuffer.put((byte) ((pixel >> 8) & 0xFF));
                byteBuffer.put((byte) ((pixel >> 0) & 0xFF));
                byteBuffer.put((byte) ((pixel >> 24) & 0xFF));
            }
        // Flips so the upload reads from the start of the bytes just written.
        byteBuffer.flip();
        buffer.update(updateX, updateY, bi.getWidth(), bi.getWidth(),
                byteBuffer);
    }

    // 获得字体宽度
    @Override
    protected int charWidth(char ch) {
        return (int) curFont.measureText(String.valueOf(ch));
    }

    // 获得字体高度
    @Override
    public int getHeight() {
        // Cell height is the text size plus 6 pixels, truncated; size 12 gives 18.
        return (int) (curFont.getTextSize() + 6);
    }

    // 字符串字体宽度
    @Override
    protected int stringWidth(String string) {
        return (int) curFont.measureText(string);
    }

    // 字符图绘制
    @Override
    protected void drawChar(Graphics g, char id, int lx, int ly) {
        // A cache miss paints and uploads the glyph before it is drawn.
        CharInfo ci = (CharInfo) cache.get(id);
        g.setColor(g.getColor());
        g.drawImage(buffer, ci.x, ci.y, ci.width, ci.height, 0,
                lx, ly, 0);
    }

    // 字符串绘制
    @Override
    protected void drawString(Graphics g, String pString, int x, int y) {
        char[] allChars = pString.toCharArray();
        int startX = x;
        // Each character advances by its own truncated width, so the total can differ from
        // stringWidth, which measures the whole string at once.
        for (int i = 0; i < allChars.length; i++) {
            drawChar(g, allChars[i], startX, y);
            startX += charWidth(allChars[i]);
        }
    }

    // 字符图缓存节点
    public static class CharInfo extends CacheNode {
        /**
         * Atlas cell origin and glyph size in pixels; height is set to the full cell height.
         */
        public int x, y, width, height;
        /**
         * Cache slot index from which the cell position was derived.
         */
        public int sortId;
    }
}
