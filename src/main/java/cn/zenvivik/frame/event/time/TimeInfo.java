/*
 * Event that stores the owning graph's current time into a database variable and then advances the
 * group. type selects the action, and only type 0 does anything. Serialization writes the type
 * byte 94, then type, then the short variable id only when type is 0.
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

public class TimeInfo extends Event {

    public byte type = 0;
    public short timeId = 0;

    public int getEventType() {
        return 94;
    }

    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getEventType());
        dos.writeByte(type);
        switch (type) {
            case 0:
                dos.writeShort(timeId);
                break;
        }
    }

    public void readObject(Reader dis) throws IOException {
        type = dis.readByte();
        // For any other type nothing follows, so timeId keeps whatever value it already had.
        switch (type) {
            case 0:
                timeId = dis.readShort();
                break;
        }
    }

    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        switch (type) {
            case 0:
                Graph g = owner.graph;
                // An id of 0 or below is skipped, so no variable is written, but the group still
                // advances.
                if (g != null && timeId > 0)
                    engine.gVarSet(timeId, g.getTime().getTime());
                break;
        }

        block.next();
    }

    public Event copy() {
        TimeInfo ti = new TimeInfo();
        ti.timeId = this.timeId;
        ti.type = this.type;
        return ti;
    }

}
