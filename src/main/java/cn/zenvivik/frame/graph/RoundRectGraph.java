/*
 * Rounded rectangle drawn filled or outlined inside the inherited local rectangle. The corner arc
 * sizes and the color are written after the superclass data, read back in the same order, and
 * duplicated by copy.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class RoundRectGraph extends RectangularGraph {

    public int arcwidth;
    public int archeight;
    public boolean isFill = false;
    public int color = 0x00000000;

    public RoundRectGraph() {

    }

    @Override
    public int getType() {
        return 34;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        // The type tag comes first; readObject reads no tag and expects the stream to be already
        // past it.
        dos.writeByte(getType());
        super.writeObject(dos);
        dos.writeInt(color);
        dos.writeBoolean(isFill);

        dos.writeInt(arcwidth);
        dos.writeInt(archeight);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        color = dis.readInt();
        isFill = dis.readBoolean();

        arcwidth = dis.readInt();
        archeight = dis.readInt();
    }

    /**
     * Counts copies across all instances; copy increments it before naming the new graph.
     */
    static public int count = 0;

    public void drawLocal(Graphics g) {
        // Low 24 bits of color with the inherited alpha in the top byte; for example color
        // 0xFF0000 with alpha 255 gives 0xFFFF0000.
        int startC = (color & 0x00FFFFFF) | alpha << 24;
        if (isFill) {
            g.fillRoundRect(startX, startY, width, height, arcwidth, archeight,
                    startC);
        } else {
            g.drawRoundRect(startX, startY, width, height, arcwidth, archeight,
                    startC);
        }
    }

    @Override
    public Graph copy() {
        count++;
        RoundRectGraph graph = new RoundRectGraph();
        super.copyTo(graph);
        graph.color = this.color;
        graph.isFill = this.isFill;
        graph.arcwidth = this.arcwidth;
        graph.archeight = this.archeight;
        graph.setName(getCopyName(count));
        return graph;
    }
}
