/*
 * Data holder for a text block: its string, page and maximum sizes, per-line layout arrays and
 * loop counters.
 */
package cn.zenvivik.font;

public class Text {
    /**
     * 文字内容
     */
    public String text;
    public short pageW;
    public short pageH;
    public short maxH;
    public short maxW;
    public byte[][] index;
    public short[][] bin;
    public short[][] lineInfo;
    public short loopCount;
    public short curLoopCount;
    public short loopOffset;

    public short loopLineIndex;

    public short loopLineEnd;
}
