/*
 * Event with no data that calls TimeLine.firstFrame and then advances its group. It never uses the
 * database, the owner or the owner's graph.
 */
package cn.zenvivik.frame.event.timeline;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.graph.time.TimeLine;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class FirstFrame extends Event {

    @Override
    public int getEventType() {
        return 68;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getEventType());
    }

    /**
     * Nothing is read because writeObject emits only the type byte 68.
     */
    @Override
    public void readObject(Reader dis) throws IOException {

    }

    @Override
    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        // The call is static, so it does not depend on which actor owns the event.
        TimeLine.firstFrame();
        block.next();
    }

    @Override
    public Event copy() {
        return new FirstFrame();
    }

}
