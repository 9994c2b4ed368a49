/*
 * Loads a binary glyph table for a bitmap font and finds a character's entry by binary search.
 * Each glyph has an ID, atlas x and y stored as shorts, and width and height stored as bytes.
 * These are kept in five parallel arrays that are sorted together by ID after reading. A count of
 * -1 starts a block of one-byte commands that can load nested tables into the owning Font's
 * mulFont array or clear its isChinese flag. Command 0 ends the block and is followed by the real
 * count.
 */
package cn.zenvivik.font;

import cn.zenvivik.util.Reader;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ImageFont {
    /**
     * Sorted ascending by signed value once loadBin finishes.
     */
    public short[] m_i;// 文字ID
    public short[] m_x;// 文字横坐标
    public short[] m_y;// 文字纵坐标
    public byte[] m_w;// 文字宽度
    public byte[] m_h;// 文字高度
    public int m_n;// 文字总数
    public String key;
    Font font;
    /**
     * Index of the space glyph, or -1 if there is none; set at the end of a completed load.
     */
    public int _space_index = -1;

    public ImageFont(Font font) {
        this.font = font;
    }

    // 从流里载入文字的ID、宽度、高度、x坐标、y坐标
    public void loadBin(InputStream isValue) {
        try {
            if (isValue != null) {
                m_n = getInt(isValue);
                // -1 marks an extended header; unknown command bytes are skipped without reading
                // any further data.
                if (m_n == -1) {
                    while (true) {
                        int read = isValue.read();
                        if (read < 0) {
                            throw new EOFException();
                        }
                        byte cmd = (byte) read;
                        if (cmd == 0) {
                            m_n = getInt(isValue);
                            break;
                        }
                        switch (cmd) {
                            case -1: {
                                short fontNum = getShort(isValue);
                                // Slot 0 is left unset. Nested tables go into slots 1 to fontNum,
                                // each prefixed by its key string, and each reads its own header
                                // recursively from the same stream.
                                font.mulFont = new ImageFont[fontNum + 1];
                                for (int i = 0; i < fontNum; i++) {
                                    ImageFont ifont = new ImageFont(font);
                                    ifont.key = Reader.readString(isValue);
                                    ifont.loadBin(isValue);
                                    font.mulFont[i + 1] = ifont;
                                }
                                break;
                            }
                            case -2: {
                                font.isChinese = false;
                                break;
                            }
                        }
                    }
                }
                // Any exception is caught below, so a truncated stream leaves these arrays partly
                // filled and unsorted.
                m_i = new short[m_n];
                m_x = new short[m_n];
                m_y = new short[m_n];
                m_w = new byte[m_n];
                m_h = new byte[m_n];
                for (int i = 0; i < m_n; i++) {
                    m_i[i] = getShort(isValue);
                    m_x[i] = getShort(isValue);
                    m_y[i] = getShort(isValue);
                    m_w[i] = getByte(isValue);
                    m_h[i] = getByte(isValue);
                }
                sort(m_i, m_x, m_y, m_w, m_h,
                        m_n);
                _space_index = findWordIndex(' ');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selection sort on id that swaps all five arrays in step, keeping each glyph's fields
     * together; findWordIndex depends on this ascending order.
     */
    private void sort(short[] id, short[] x, short[] y, byte[] w, byte[] h,
                      int length) {
        int i;
        int j;
        short _id;
        short _x;
        short _y;
        byte _w;
        byte _h;
        int k;
        for (i = 0; i < length - 1; i++) {
            k = i;
            for (j = i + 1; j < length; j++) {
                if (id[j] < id[k])
                    k = j;
            }
            if (k != i) {
                _id = id[i];
                id[i] = id[k];
                id[k] = _id;
                _x = x[i];
                x[i] = x[k];
                x[k] = _x;
                _y = y[i];
                y[i] = y[k];
                y[k] = _y;
                _w = w[i];
                w[i] = w[k];
                w[k] = _w;
                _h = h[i];
                h[i] = h[k];
                h[k] = _h;
            }
        }
    }

    private byte getByte(InputStream dis) {
        byte out = -1;
        try {
            // read() returns -1 at end of stream, and masking turns that into 0xFF rather than an
            // error.
            out = (byte) (0xff & dis.read());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    private short getShort(InputStream dis) {
        short out = -1;
        try {
            // Little-endian, low byte first: bytes 0x34 then 0x12 give 0x1234.
            out = (short) (0xff & dis.read() | ((0xff & dis.read()) << 8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    private int getInt(InputStream dis) {
        int out = -1;
        try {
            out = 0xff & dis.read() | ((0xff & dis.read()) << 8)
                    | ((0xff & dis.read()) << 16) | ((0xff & dis.read()) << 24);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    public int findWordIndex(char c) {
        int start = 0;
        int end = m_i.length - 1;

        // Characters above 0x7FFF become negative shorts, which matches the signed order the sort
        // produced.
        short ch = (short) c;
        int mid;
        int result = -1;
        while (start <= end) {
            // Binary search that returns -1 when the ID is absent; m_i must already have been
            // filled by loadBin.
            mid = (start + end) / 2;
            if (ch < m_i[mid]) {
                end = mid - 1;
            } else if (ch > m_i[mid]) {
                start = mid + 1;
            } else {
                result = mid;
                break;
            }
        }
        return result;
    }
}
