/*
 * Event that passes isPause to pauseTime on the owning graph's time and then advances its event
 * group. It is serialized as the type byte 15 followed by one boolean, and copy duplicates that
 * flag.
 */
package cn.zenvivik.frame.event.time;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class PauseResumeTime extends Event {
    public boolean isPause = false;

    @Override
    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        Graph g = owner.getGraph();
        if (g != null) {
            g.getTime().pauseTime(isPause);
        }
        // next runs even when the owner has no graph, so the group never stalls on this event.
        block.next();
    }

    @Override
    public Event copy() {
        PauseResumeTime e = new PauseResumeTime();
        e.isPause = isPause;
        return e;
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        // Only the boolean is read here, not the leading type byte that writeObject emits first.
        isPause = dis.readBoolean();
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getEventType());
        dos.writeBoolean(isPause);
    }

    @Override
    public int getEventType() {
        return 15;
    }
}
