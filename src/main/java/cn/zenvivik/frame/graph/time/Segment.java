/*
 * One stretch of a timeline layer covering frames sIndex through eIndex. While the play frame is
 * in that range, update ticks the child graphs and fires the start or end event. draw turns the
 * frame into a progress value from 0 to 1 and moves each child along it. A child of type 7 is not
 * drawn itself; it becomes the path for the children after it.
 */
package cn.zenvivik.frame.graph.time;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.graph.PathGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Segment extends GraphContainer {

    float ratio;
    public KeyFrame start = new KeyFrame();
    public KeyFrame end = new KeyFrame();

    /**
     * The -1 defaults keep the segment inactive for every non-negative frame.
     */
    public int sIndex = -1;
    public int eIndex = -1;

    public byte acc = 0;

    @Override
    public int getType() {
        return 14;
    }

    public void update(int time, int playOffset) {
        if (sIndex <= playOffset && eIndex >= playOffset) {
            int size = v.length;
            for (int i = 0; i < size; i++) {
                Graph t = get(i);
                t.update(0);
            }
            // When sIndex equals eIndex, only the start event fires. An event fires on every
            // update for as long as the frame stays at its index.
            if (sIndex == playOffset && null != start.extraEvent) {
                start.extraEvent.update();
            } else {
                if (eIndex == playOffset && null != end.extraEvent) {
                    end.extraEvent.update();
                }
            }
        }

    }

    public void draw(Graphics g, int playOffset) {
        if (sIndex <= playOffset && eIndex >= playOffset) {
            // Linear progress: sIndex 10, eIndex 20 and frame 15 give 0.5, and a one-frame segment
            // gives 0.
            ratio = eIndex == sIndex ? 0 : (playOffset - sIndex) / (float) (eIndex - sIndex);
            // easing: 1 = ease-in (1 - cos), 2 = ease-out (sin)
            if (acc > 0) {
                // At ratio 0.5, r is about 0.785, so acc 1 gives about 0.293 and acc 2 about
                // 0.707. Any other positive acc keeps the linear ratio.
                float r = ratio * 3.1415927F / 2;
                switch (acc) {
                    case 1:
                        ratio = 1 + FastMath.sin(4.712389F + r);
                        break;
                    case 2:
                        ratio = FastMath.sin(r);
                        break;
                }
            }
            // Children before the first path child get a null path.
            PathGraph pg = null;
            int size = v.length;
            for (int i = 0; i < size; i++) {
                Graph t = get(i);
                if (t.getType() == 7) {
                    pg = (PathGraph) t;
                } else {
                    t.setPathMotion(pg);
                    t.drawMotion(g, ratio);
                }
            }
        }
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getType());
        super.writeObject(dos);

        start.writeObject(dos);
        end.writeObject(dos);

        dos.writeShort(sIndex);
        dos.writeShort(eIndex);
        dos.writeByte(acc);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        start.readObject(dis);
        end.readObject(dis);
        sIndex = dis.readShort();
        eIndex = dis.readShort();
        acc = dis.readByte();
    }
}
