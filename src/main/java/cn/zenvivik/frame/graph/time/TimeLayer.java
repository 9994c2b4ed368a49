/*
 * Track of a TimeLine whose children are Segments. update and draw pass the current frame to each
 * segment in list order, and serialization writes the container's data after a type tag.
 */
package cn.zenvivik.frame.graph.time;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TimeLayer extends GraphContainer {

    public TimeLayer() {
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getType());
        super.writeObject(dos);
    }

    public void update(int time, int playOffset) {
        int size = v.length;
        for (int i = 0; i < size; i++) {
            Graph t = get(i);
            // Any child that is not a Segment throws ClassCastException here.
            Segment seg = (Segment) t;
            seg.update(time, playOffset);
        }
    }

    public void draw(Graphics g, int playOffset) {
        int size = v.length;
        for (int i = 0; i < size; i++) {
            Graph t = get(i);
            Segment seg = (Segment) t;
            seg.draw(g, playOffset);
        }
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
    }

    @Override
    public int getType() {
        return 13;
    }
}
