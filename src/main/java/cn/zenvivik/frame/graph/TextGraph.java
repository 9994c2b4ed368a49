/*
 * Draws a text entry from the database in a database font. When otherID is set, a variable
 * redirects the string: the variable's value becomes stringId before the text is fetched. Drawing
 * branches on whether the font is an image font (fontId above 2, drawn without color) and on
 * whether the text fills the local rectangle, scrolls horizontally in it, or is drawn at the local
 * origin.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.font.Font;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TextGraph extends RectangularGraph {

    static public int count = 0;

    public boolean isArea = false;

    public int fontId = 0;

    public int stringId = 0;

    public int color;

    public int layout;

    /**
     * Passed as the first argument to area drawing only; scrolling and point text do not use it.
     */
    public int loopCout;

    public boolean HScroll = false;

    /**
     * Zero disables the redirect; any other value names the variable whose value is used as
     * stringId.
     */
    public int otherID;

    @Override
    public void preload() {
        Database.getIns().getFont(fontId);
    }

    public void drawLocal(Graphics g) {
        Font font = Database.getIns().getFont(fontId);
        if (otherID != 0) {
            // Overwrites stringId itself, so the redirected id stays in place and is also saved by
            // writeObject and carried by copy.
            this.stringId = (int) Database.getIns().gVar(otherID);
        }

        String str = Database.getIns().getText(this.stringId);

        // Fonts with ids above 2 take the overloads without a color argument; ids 0 to 2 pass
        // color.
        if (fontId > 2) {
            // 用图片字体
            if (isArea) {
                if (HScroll) {
                    g.drawXFontHScroll(font, str, startX, startY, width, height);
                } else {
                    g.drawXFontArea(loopCout, font, str, startX, startY, width, height, layout);
                }
            } else {
                // Non-area text ignores startX, startY and the rectangle size, and is placed at
                // the local origin according to layout.
                g.drawXFont(font, str, 0, 0, layout);
            }
        } else {
            if (isArea) {
                if (HScroll) {
                    g.drawXFontHScroll(font, str, startX, startY, width, height, color);
                } else {
                    g.drawXFontArea(loopCout, font, str, startX, startY, width, height, layout, color);
                }
            } else {
                g.drawXFont(font, str, 0, 0, layout, color);
            }
        }
    }

    /**
     * Leaves store untouched, unlike RectangularGraph's version.
     */
    public void getBoundBox(short[] store) {

    }

    @Override
    public int getType() {
        return 32;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getType());
        super.writeObject(dos);
        dos.writeInt(color);
        dos.writeInt(layout);
        dos.writeBoolean(isArea);
        dos.writeInt(fontId);
        dos.writeInt(stringId);

        dos.writeInt(loopCout);
        dos.writeBoolean(HScroll);
        dos.writeInt(otherID);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        color = dis.readInt();
        layout = dis.readInt();
        isArea = dis.readBoolean();
        fontId = dis.readInt();
        stringId = dis.readInt();

        loopCout = dis.readInt();
        HScroll = dis.readBoolean();
        otherID = dis.readInt();
    }

    @Override
    public Graph copy() {
        count++;
        TextGraph graph = new TextGraph();
        super.copyTo(graph);

        graph.color = this.color;
        graph.layout = this.layout;
        graph.isArea = this.isArea;
        graph.fontId = this.fontId;
        graph.stringId = this.stringId;
        graph.loopCout = this.loopCout;
        graph.HScroll = this.HScroll;
        graph.otherID = this.otherID;
        graph.setName(getCopyName(count));
        return graph;
    }
}
