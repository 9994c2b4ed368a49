/*
 * Position event with no fields: running it does nothing, it reports event type 0, and its write
 * and read methods put nothing into the stream and take nothing out.
 */
package cn.zenvivik.frame.event.pos;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class FixedPos extends Event {
    public Event copy() {
        return null;
    }

    public void doEvent(Database engine, EventActor owner, EventGroup block) {

    }

    public int getEventType() {
        return 0;
    }

    public void writeObject(Writer dos) throws IOException {

    }

    public void readObject(Reader dis) throws IOException {

    }
}
