/*
 * Optional event at one end of a Segment, stored as a presence byte (1 or 0) followed by the
 * event's own data.
 */
package cn.zenvivik.frame.graph.time;

import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class KeyFrame {

    public EventActor extraEvent;


    public void writeObject(Writer dos) throws IOException {
        if (null != extraEvent) {
            dos.writeByte(1);
            extraEvent.writeObject(dos);
        } else
            dos.writeByte(0);
    }

    public void readObject(Reader dis) throws IOException {
        if (dis.readByte() == 1) {
            // Unlike in KeyEvent, no owning graph is set on the event here.
            extraEvent = new EventActor(null);
            extraEvent.readObject(dis);
        }
    }
}
