/*
 * Event that picks one of four screen sides at random, limited to the sides whose bit is set in
 * mask, then fetches the owner's bound and branches on the chosen side. copy carries mask over to
 * the new instance.
 */
package cn.zenvivik.frame.event.pos;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 摄像机向某一边移动
 */
public class CameraSide extends Event {
    /**
     * The side flags are distinct powers of two so that mask can combine them, for example
     * LeftSide | UpSide = 5.
     */
    public static final int LeftSide = 1;
    public static final int RightSide = 2;
    public static final int UpSide = 4;
    public static final int DownSide = 8;

    public int mask;

    public Event copy() {
        CameraSide ve = new CameraSide();
        ve.mask = mask;
        return ve;
    }

    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        // An empty mask returns at once, because the retry loop below could never draw a bit that
        // mask contains and would not end.
        if (mask == 0) return;
        int curSide;
        do {
            // 1 << r is always a single-bit value; the loop draws again until that bit is in mask,
            // so mask 5 accepts only 1 or 4.
            int r = FastMath.randInt(0, 3);
            curSide = 1 << r;
        } while ((mask & curSide) == 0);

        owner.getBound();
        switch (curSide) {
            case LeftSide:
                break;
            case RightSide:
                break;
            case UpSide:
                break;
            case DownSide:
                break;
        }
    }

    public int getEventType() {
        return 0;
    }

    public void writeObject(Writer dos) throws IOException {

    }

    public void readObject(Reader dis) throws IOException {

    }
}
