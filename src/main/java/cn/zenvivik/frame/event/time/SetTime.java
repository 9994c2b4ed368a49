/*
 * Event that looks up two database variables by id and hands their values to initTime on the
 * owning graph's time, then advances the group. The two short ids are its only state. They are
 * written after the type byte 14 in start-then-destination order and read back in that same order.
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

public class SetTime extends Event {
    public short startTimeId = 0;
    public short destTimeId = 0;

    @Override
    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        Graph g = owner.graph;
        if (g != null) {
            // The ids are resolved when the event runs, so initTime gets whatever the variables
            // hold at that moment, not what they held when the event was loaded.
            g.getTime().initTime(engine.gVar(startTimeId), engine.gVar(destTimeId));
        }
        block.next();
    }

    @Override
    public Event copy() {
        SetTime res = new SetTime();
        res.startTimeId = this.startTimeId;
        res.destTimeId = this.destTimeId;
        return res;
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        this.startTimeId = dis.readShort();
        this.destTimeId = dis.readShort();
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getEventType());
        dos.writeShort(startTimeId);
        dos.writeShort(destTimeId);
    }

    @Override
    public int getEventType() {
        return 14;
    }
}
