/*
 * Rectangle shape that either draws itself or, when marked as a sensor with a start force, pushes
 * colliding bodies instead. drawLocal takes one of three paths: sensor force, a body definition
 * present (nothing drawn), or plain drawing as a gradient, filled or outlined rectangle in the
 * local rectangle inherited from RectangularGraph. Color, gradient and force settings are written
 * after the superclass data, read back in the same order, and duplicated by copy.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import cn.zenvivik.util.buffer.TmpManage;

import java.io.IOException;

public class RectGraph extends RectangularGraph {

    /**
     * Scratch vector shared by every instance and overwritten on each sensor draw, so its value is
     * only meaningful during that call.
     */
    public static Vector2f force = new Vector2f();

    public static int count = 0;
    public boolean isFill = false;
    public int color = 0x00000000;

    // 渐变
    public boolean LinearHorizontal = true;
    /**
     * Any value other than this default switches drawLocal to a gradient from the packed fill
     * color to this color, and isFill is then ignored.
     */
    public int endColor = 0xffff00ff;

    // 受力信息
    public float phy_startForce;
    /**
     * Written and copied with the other force values; drawLocal uses only the start force.
     */
    public float phy_endForce;
    public boolean phy_isSersor;

    public RectGraph() {
    }

    public RectGraph(int x, int y, int w, int h) {
        super(x, y, w, h);
    }

    public void drawLocal(Graphics g) {

        // A sensor with zero start force falls through to the other branches; a sensor with a
        // nonzero force draws nothing and only applies the force.
        if (phy_isSersor && phy_startForce != 0) {
            Transform2D trans = TmpManage.getTransform2D();
            upadateTransform(trans);
            if (trans != null) {
                // The force direction is the local x axis (1,0) turned by this graph's transform,
                // then scaled by phy_startForce; with an identity transform and a force of 5 the
                // vector is (5,0).
                force.set(1, 0);
                Transform2D.mul_local_vec(trans, force);
                force.mul(phy_startForce);

                forceCollideGraph(force);
            }
        } else if (getBodydef() != null) {

        } else {
            // Keeps the color's low 24 bits and puts the inherited alpha in the top byte; color
            // 0x123456 with alpha 128 gives 0x80123456.
            int startC = (color & 0x00FFFFFF) | alpha << 24;
            if (endColor != 0xffff00ff) {
                int endC = endColor;
                g.fillLinearGradient(startC, endC, startX, startY, width, height,
                        LinearHorizontal);
            } else if (isFill) {
                g.fillRect(startX, startY, width, height, startC);
            } else {
                g.drawRect(startX, startY, width, height, startC);
            }
        }
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        // The type tag is written before the superclass data; readObject reads no tag and expects
        // the stream to start at the superclass data.
        dos.writeByte(getType());
        super.writeObject(dos);
        dos.writeInt(color);
        dos.writeBoolean(isFill);

        dos.writeBoolean(LinearHorizontal);
        dos.writeInt(endColor);

        dos.writeBoolean(phy_isSersor);
        dos.writeFloat(phy_startForce);
        dos.writeFloat(phy_endForce);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        color = dis.readInt();
        isFill = dis.readBoolean();

        LinearHorizontal = dis.readBoolean();
        endColor = dis.readInt();

        phy_isSersor = dis.readBoolean();
        phy_startForce = dis.readFloat();
        phy_endForce = dis.readFloat();
    }

    @Override
    public Graph copy() {
        count++;
        RectGraph graph = new RectGraph();
        super.copyTo(graph);
        graph.color = this.color;
        graph.isFill = this.isFill;
        graph.LinearHorizontal = this.LinearHorizontal;
        graph.endColor = this.endColor;
        graph.setName(getCopyName(count));
        graph.phy_isSersor = phy_isSersor;
        graph.phy_startForce = phy_startForce;
        graph.phy_endForce = phy_endForce;
        return graph;
    }
}
