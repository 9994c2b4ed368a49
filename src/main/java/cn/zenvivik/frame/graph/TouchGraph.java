/*
 * Invisible touch area that turns mouse input inside its local rectangle into switch, variable and
 * event updates. Drawing does not paint. drawLocal records the current graphics transform into
 * tempTrans (one slot per item index when drawn as an item), and the next update or updateItem
 * uses that transform to test click, press or release inside the rectangle. The order is fixed:
 * the first update only allocates tempTrans, and drawLocal does nothing until then. A 16-bit code
 * can also send update and draw to a native handler or to a cached particle-system graph.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TouchGraph extends RectangularGraph {

    //触发事件类型: clickEvent / pressEvent / releaseEvent
    public int type = 0;
    //按下时置位的开关ID
    public int pressDownBindid = 0;

    /**
     * Values for type; any other value leaves the click test false, so only the press switch is
     * maintained.
     */
    public static final int clickEvent = 1;
    public static final int pressEvent = 2;
    public static final int releaseEvent = 3;

    public EventActor extraEvent;

    public short itemId = 0;
    /**
     * Variable id that receives the sequence index of the last drawItem call when an item is hit.
     */
    public short indexid = 0;

    /**
     * -1 means none; otherwise the top four bits choose the handler and the low 12 bits carry an
     * index, so 0x1005 selects the particle-system branch with index 5.
     */
    public short nativeMethod = -1;

    public short getItemId() {
        return itemId;
    }

    public void setItemId(short itemId) {
        this.itemId = itemId;
    }

    /**
     * One transform per item slot, each filled by drawLocal and read by the hit tests.
     */
    public Transform2D[] tempTrans;

    /**
     * Reference transform that is never drawn into; slots whose position still equals its position
     * are treated as not yet drawn and skip hit testing.
     */
    public Transform2D testTrans = new Transform2D();

    int curIndex = 0;
    int key = 0;

    /**
     * Set only while drawItem runs, so any drawLocal during super.drawItem records into slot
     * curIndex instead of slot 0.
     */
    boolean isDrawItems = false;
    
    @Override
    public void drawItem(Graphics g, int posX, int posY, int curIndex, int seqIndex) {
        isDrawItems = true;
        this.curIndex = curIndex;
        this.key = seqIndex;
        super.drawItem(g, posX, posY, curIndex, key);
        isDrawItems = false;
    }

    @Override
    public void updateItem(int curIndex, int seqIndex, int time, int count) {
        // The first call, or a change in item count, only reallocates the slots, so hit testing
        // starts on the following call once drawLocal has filled them.
        if (tempTrans == null) {
            tempTrans = new Transform2D[count];
            for (int i = 0; i < count; i++) {
                tempTrans[i] = new Transform2D();
            }
        } else {
            if (tempTrans.length != count) {
                tempTrans = new Transform2D[count];
                for (int i = 0; i < count; i++) {
                    tempTrans[i] = new Transform2D();
                }
            } else {
                // An out-of-range index is skipped rather than tested.
                if (curIndex < tempTrans.length) {
                    if (!tempTrans[curIndex].position.equals(testTrans.position)) {
                        boolean result = false;
                        switch (type) {
                            case clickEvent:
                                result = MouseManage.isClickLocalArea(tempTrans[curIndex],
                                        startX, startY, width, height);
                                break;
                            case pressEvent:
                                result = MouseManage.isPressLocalArea(tempTrans[curIndex],
                                        startX, startY, width, height);
                                break;
                            case releaseEvent:
                                result = MouseManage.isReleaseLocalArea(tempTrans[curIndex],
                                        startX, startY, width, height);
                                break;
                        }

                        // The switch mirrors the press state on every tested update, going back to
                        // false as soon as the press leaves the area, whatever the event type.
                        if (MouseManage.isPressLocalArea(tempTrans[curIndex],
                                startX, startY,
                                width, height)) {
                            Database.getIns().gSwitch[pressDownBindid] = true;
                        } else {
                            Database.getIns().gSwitch[pressDownBindid] = false;
                        }

                        // On a hit, itemId receives this item's index and indexid receives the
                        // sequence index saved by the last drawItem; an itemId of 0 turns this
                        // off.
                        if (itemId != 0 && result) {
                            Database.getIns().gVarSet(itemId, curIndex);
                            Database.getIns().gVarSet(indexid, key);
                        }

                        if (result && (extraEvent != null)) {
                            extraEvent.update();
                        }
                    }
                }
            }
        }
    }

    public void update(int time) {
        super.update(time);

        // The first call only creates slot 0; tests begin on the next update, after a drawLocal
        // has captured the transform.
        if (tempTrans == null) {
            tempTrans = new Transform2D[1];
            tempTrans[0] = new Transform2D();
        } else {
            boolean result = false;
            switch (type) {
                case clickEvent:
                    result = MouseManage.isClickLocalArea(tempTrans[0],
                            startX, startY, width, height);
                    break;
                case pressEvent:
                    result = MouseManage.isPressLocalArea(tempTrans[0],
                            startX, startY, width, height);
                    break;
                case releaseEvent:
                    result = MouseManage.isReleaseLocalArea(tempTrans[0],
                            startX, startY, width, height);
                    break;
            }

            if (MouseManage.isPressLocalArea(tempTrans[0],
                    startX, startY, width, height)) {
                Database.getIns().gSwitch[pressDownBindid] = true;
            } else {
                Database.getIns().gSwitch[pressDownBindid] = false;
            }

            if (result && (extraEvent != null)) {
                extraEvent.update();
            }

            if (nativeMethod != -1) {
                // Handler 0 goes to the native method manager with the whole code; handler 1
                // updates the particle graph for the index; other handler values do nothing.
                switch ((nativeMethod >> 12) & 0x0F) {
                    case 0:
                        NativeMethodManage.update(time, nativeMethod, this);
                        break;
                    case 1:
                        int index = nativeMethod & 0x0FFF;
                        getPSGraph(index).update(time);
                        break;
                }
            }
        }
    }
    
    PSGraph graph;
    
    /**
     * The particle graph is built from a clone of the database entry on the first call and reused
     * afterwards, so later calls return the same graph whatever id they pass.
     */
    public PSGraph getPSGraph(int id){
        if (graph == null) {
            graph = new PSGraph(Database.getIns().allPS[id].clone());
        }
        return graph;
    }

    public void drawLocal(Graphics g) {
        // Nothing is captured before the first update has allocated the slots.
        if (tempTrans == null) {
            return;
        }

        if (isDrawItems) {
            if (curIndex < tempTrans.length) {
                g.get(tempTrans[curIndex]);
            }
        } else {
            g.get(tempTrans[0]);
        }

        if (nativeMethod != -1) {
            switch ((nativeMethod >> 12) & 0x0F) {
                case 0:
                    NativeMethodManage.draw(g, nativeMethod, this);
                    break;
                case 1:
                    int index = nativeMethod & 0x0FFF;
                    getPSGraph(index).draw(g);
                    break;
            }
        }

    }

    @Override
    public int getType() {
        return 33;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getType());
        super.writeObject(dos);
        dos.writeByte(type);
        dos.writeShort(pressDownBindid);
        dos.writeShort(indexid);
        dos.writeShort(itemId);

        if (extraEvent != null) {
            dos.writeByte(1);
            extraEvent.writeObject(dos);
        } else {
            dos.writeByte(0);
        }

        dos.writeShort(nativeMethod);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        // The type is read back as a byte, matching writeObject, so stored values fit in one byte.
        type = dis.readByte();
        pressDownBindid = dis.readShort();
        indexid = dis.readShort();
        itemId = dis.readShort();

        if (dis.readByte() == 1) {
            // The event is bound to this graph before its own data is read.
            extraEvent = new EventActor(null);
            extraEvent.setGraph(this);

            extraEvent.readObject(dis);
        }

        nativeMethod = dis.readShort();
    }

    @Override
    public Graph copy() {
        // Returns null, so copying a TouchGraph yields no object and leaves count and naming
        // unused.
        return null;
    }
}
