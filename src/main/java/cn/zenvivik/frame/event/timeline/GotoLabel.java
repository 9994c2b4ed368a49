/*
 * Event that sends TimeLine to the label at index and then advances its group. index is its only
 * state and is copied and serialized after the type byte 31.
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

public class GotoLabel extends Event {
    public int index = 0;

    @Override
    public int getEventType() {
        return 31;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getEventType());
        // index is written as a short, so only values from -32768 to 32767 come back unchanged
        // through readObject.
        dos.writeShort(index);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        this.index = dis.readShort();
    }

    @Override
    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        // The group advances right after this call regardless of the index given.
        TimeLine.gotoLable(index);
        block.next();
    }

    @Override
    public Event copy() {
        GotoLabel res = new GotoLabel();
        res.index = index;
        return res;
    }
}
