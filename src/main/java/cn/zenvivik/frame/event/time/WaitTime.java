/*
 * Event that holds its event group until the owning graph's time reports that a wait is done. On
 * each run it asks waitTime, then calls next on true or block on false. type 0 to 3 decides the
 * boolean passed to waitTime and whether waitTime is used as a constant or as a variable id.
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

public class WaitTime extends Event {
    public int type = 0;
    /**
     * Holds either the wait amount itself (types 0 and 1) or the id of the database variable that
     * holds it (types 2 and 3).
     */
    public int waitTime = 0;

    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        Graph g = owner.graph;
        if (g != null) {
            switch (type) {
                case 0: // constant wait time
                    if (g.getTime().waitTime(true, waitTime))
                        block.next();
                    else
                        block.block();
                    break;

                // Differs from case 0 only in passing false as the first argument to waitTime.
                case 1: // constant wait time
                    if (g.getTime().waitTime(false, waitTime))
                        block.next();
                    else
                        block.block();
                    break;
                case 2: // wait time from variable
                    if (g.getTime().waitTime(true, engine.gVar(waitTime)))
                        block.next();
                    else
                        block.block();
                    break;
                case 3: // wait time from variable
                    // Like case 2, the variable is read again on every run, so changing it while
                    // waiting alters the wait.
                    if (g.getTime().waitTime(false, engine.gVar(waitTime)))
                        block.next();
                    else
                        block.block();
                    break;

            }
        } else
            block.next();
    }

    public Event copy() {
        WaitTime r = new WaitTime();
        r.type = type;
        r.waitTime = waitTime;
        return r;
    }

    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getEventType());
        dos.writeByte(type);
        dos.writeInt(waitTime);
    }

    public void readObject(Reader dis) throws IOException {
        // type takes one byte and waitTime four, matching the order writeObject uses after its
        // type byte 30.
        type = dis.readByte();
        waitTime = dis.readInt();
    }

    public int getEventType() {
        return 30;
    }

}
