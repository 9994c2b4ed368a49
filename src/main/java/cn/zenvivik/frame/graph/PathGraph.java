/*
 * Draws a polyline and stores it. drawLocal joins consecutive points from the two coordinate
 * arrays with lines in one color, and writeObject and readObject persist the color, the point
 * count and both arrays in the same order. The bound-box, action and action-index methods do
 * nothing or return fixed values, and copy hands the same point arrays to the copy.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class PathGraph extends Graph {

    /**
     * Counts copies made of any PathGraph; copy increments it before building the copy name, so
     * the first copy is named with 1.
     */
    public static int count = 0;

    public int color = 0x00000000;

    public short pointsCount;

    public short[] points_x;

    public short[] points_y;

    public PathGraph() {
    }

    public void drawLocal(Graphics g) {
        // Starting at 1 joins point i to point i-1, so 4 points give three segments, and a
        // pointsCount of 0 or 1 draws nothing.
        for (int i = 1; i < pointsCount; i++) {
            g.drawLine(points_x[i], points_y[i], points_x[i - 1], points_y[i - 1],
                    color);
        }
    }

    public void getBoundBox(short[] store) {

    }

    public boolean isActionOver() {
        return false;
    }

    @Override
    public int getActionIndex() {
        return 0;
    }

    public void changeAction(int actionID, boolean force) {
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        // The type tag goes before the superclass data; readObject reads no tag, so it expects the
        // stream to be positioned just after it.
        dos.writeByte(7);
        super.writeObject(dos);
        dos.writeInt(color);
        dos.writeShort(pointsCount);
        dos.writeShortArray(points_x);
        dos.writeShortArray(points_y);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        color = dis.readInt();
        pointsCount = dis.readShort();
        points_x = dis.readShortArray();
        points_y = dis.readShortArray();
    }

    @Override
    public Graph copy() {
        count++;
        PathGraph graph = new PathGraph();
        super.copyTo(graph);
        graph.color = this.color;
        graph.setName(getCopyName(count));
        graph.pointsCount = this.pointsCount;
        // The copy holds the same arrays as this graph, so editing a point through either one
        // changes both.
        graph.points_x = this.points_x;
        graph.points_y = this.points_y;
        return graph;
    }
}
