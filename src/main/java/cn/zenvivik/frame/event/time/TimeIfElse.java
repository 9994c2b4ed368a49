/*
 * Branch condition for an if/else that compares the owning graph's elapsed time with the value of
 * a database variable. compType picks the direction of the comparison and compTimeId names the
 * variable. getCopy copies both, and they are stored as one byte and then one short.
 */
package cn.zenvivik.frame.event.time;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TimeIfElse extends BaseIfElse {
    public short compTimeId = 0;

    public byte compType = 0;

    @Override
    public boolean handleEvent(Database engine, EventActor owner, EventGroup block) {
        // The result stays false when the owner has no graph or when compType is anything other
        // than 0 or 1.
        boolean res = false;
        Graph g = owner.graph;
        if (g != null) {
            int passTime = g.getTime().getTime();
            switch (compType) {
                case 0: // time >= var
                    // For example, a variable holding 10 and an elapsed time of 12 gives true
                    // here, while case 1 with the same numbers gives false; equal values pass both
                    // cases.
                    res = engine.gVar(compTimeId) <= passTime;
                    break;
                case 1: // time <= var
                    res = engine.gVar(compTimeId) >= passTime;
                    break;
                default:
                    break;
            }
        }
        return res;
    }

    @Override
    public int getEventType() {
        return 16;
    }

    @Override
    public BaseIfElse getCopy() {
        TimeIfElse res = new TimeIfElse();
        res.compType = compType;
        res.compTimeId = compTimeId;
        return res;
    }

    @Override
    public void readInfo(Reader dis) throws IOException {
        this.compType = dis.readByte();
        this.compTimeId = dis.readShort();
    }

    @Override
    public void writeInfo(Writer dos) throws IOException {
        dos.writeByte(compType);
        dos.writeShort(compTimeId);
    }
}
