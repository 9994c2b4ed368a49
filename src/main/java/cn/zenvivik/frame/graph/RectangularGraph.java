/*
 * Base for shapes described by a local rectangle (startX, startY, width, height) placed at the
 * graph's position. drawMotion can first move that rectangle along an optional four-value motion,
 * then lets the superclass draw. writeObject stores the rectangle and a presence byte for the
 * motion after the superclass data, and readObject reads them back in the same order. Subclass
 * copy methods call copyTo to carry the rectangle and motion across.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.SingleGraph;
import cn.zenvivik.frame.motion.FourDataMotion;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public abstract class RectangularGraph extends SingleGraph {

    public int startX;

    public int startY;

    public int width;

    public int height;

    /**
     * Fills store[0..3] with x, y, width and height, each narrowed to short, so values outside the
     * short range wrap; a null store is ignored.
     */
    public void getBoundBox(short[] store) {
        if (store != null) {
            store[0] = (short) startX;
            store[1] = (short) startY;
            store[2] = (short) width;
            store[3] = (short) height;
        }
    }

    public FourDataMotion recMotion;

    public RectangularGraph() {
    }

    /**
     * x and y set the graph's position, with y going to the Z coordinate, while the local
     * rectangle starts at its origin with the given size.
     */
    public RectangularGraph(int x, int y, int w, int h) {
        super();
        setX(x);
        setZ(y);

        startX = 0;
        startY = 0;
        width = w;
        height = h;
    }

    @Override
    public void drawMotion(Graphics g, float ratio) {
        // Each value is interpolated linearly as src + ratio*(des-src) and truncated to int; src
        // 10, des 50 and ratio 0.25 give 20. Without a motion the stored rectangle stays as it is.
        if (recMotion != null) {
            startX = (int) (recMotion.data1Src + ratio
                    * (recMotion.data1Des - recMotion.data1Src));
            startY = (int) (recMotion.data2Src + ratio
                    * (recMotion.data2Des - recMotion.data2Src));
            width = (int) (recMotion.data3Src + ratio
                    * (recMotion.data3Des - recMotion.data3Src));
            height = (int) (recMotion.data4Src + ratio
                    * (recMotion.data4Des - recMotion.data4Src));
        }
        super.drawMotion(g, ratio);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        startX = dis.readInt();
        startY = dis.readInt();
        width = dis.readInt();
        height = dis.readInt();

        // A byte of 1 means motion data follows, matching the flag that writeObject emits; any
        // other value leaves recMotion as it was.
        if (dis.readByte() == 1) {
            recMotion = new FourDataMotion();
            recMotion.readObject(dis);
        }
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        super.writeObject(dos);
        dos.writeInt(startX);
        dos.writeInt(startY);
        dos.writeInt(width);
        dos.writeInt(height);

        if (recMotion != null) {
            dos.writeByte(1);
            recMotion.writeObject(dos);
        } else {
            dos.writeByte(0);
        }
    }

    public void copyTo(RectangularGraph graph) {
        super.copyTo(graph);
        graph.startX = this.startX;
        graph.startY = this.startY;
        graph.width = this.width;
        graph.height = this.height;
        // The motion object is shared, not duplicated, between the original and the copy.
        graph.recMotion = recMotion;
    }
}
