/*
 * Turns key input into changes to shared Database variables each frame. draw records whether a key
 * is held, and moves a selection index, stored in one variable, within a count stored in another.
 * It can also fire an optional event on a click. keyType picks the scroll axis, and loopKey picks
 * between the wrapping and the clamping KeyManage call. writeObject puts a type tag before the
 * body from write, which KeyGroup reuses under its own tag, and readObject reads that body back in
 * the same order.
 */
package cn.zenvivik.frame.graph.key;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.KeyManage;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class KeyEvent extends RectangularGraph {

    public final static int CheckClick = 0;
    public final static int LR = 1;
    public final static int UD = 2;
    public final static int UDLR = 3;
    /**
     * Database variable ids: indexId holds the current selection and countId the number of
     * choices.
     */
    public int indexId;
    public int countId;
    /**
     * Database variable that draw rewrites every frame: 1 while the tested key is held, 0
     * otherwise.
     */
    public int keyDownBindId;

    /**
     * Key codes whose click also triggers extraEvent; when it is empty, only the CheckClick test
     * can trigger it.
     */
    public byte[] keyStore = new byte[0];
    public int keyType = 0;
    public boolean loopKey = false;

    public EventActor extraEvent;


    @Override
    public void drawLocal(Graphics g) {

    }

    @Override
    public void draw(Graphics g) {

        boolean checkKey = false;
        if (KeyManage.isPress(16)) {
            Database.getIns().gVarSet(keyDownBindId, 1f);
        } else {
            Database.getIns().gVarSet(keyDownBindId, 0f);
        }
        int index = (int) Database.getIns().gVar(indexId);
        int count = (int) Database.getIns().gVar(countId);
        // The selection bound is count - 1, so count 4 allows indices 0 to 3, and the new index is
        // written back to indexId. CheckClick leaves the index alone and only tests for a click.
        switch (keyType) {
            case CheckClick:
                checkKey = KeyManage.hasClick();
                break;
            case LR:
                if (loopKey) {
                    Database.getIns().gVarSet(indexId, KeyManage.scrollLR(index, count - 1));
                } else {
                    Database.getIns().gVarSet(indexId, KeyManage.scrollLR_NoLoop(index, count - 1));
                }
                break;
            case UD:
                if (loopKey) {
                    Database.getIns().gVarSet(indexId, KeyManage.scrollUD(index, count - 1));
                } else {
                    Database.getIns().gVarSet(indexId, KeyManage.scrollUD_NoLoop(index, count - 1));
                }
                break;
            case UDLR:
                if (loopKey) {
                    Database.getIns().gVarSet(indexId, KeyManage.scrollIndex(index, count - 1));
                } else {
                    Database.getIns().gVarSet(indexId, KeyManage.scrollIndex_NoLoop(index, count - 1));
                }
                break;
            default:
                break;
        }
        // A click from CheckClick or from any key in keyStore runs the event once, and the loop
        // stops at the first matching key. Without an event, clicks have no effect.
        if (null != extraEvent) {
            for (int i = 0; i < keyStore.length; i++) {
                if (KeyManage.isClick(keyStore[i])) {
                    checkKey = true;
                    break;
                }
            }
            if (checkKey) {
                extraEvent.update();
            }
        }
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getType());
        write(dos);
    }

    /**
     * Body shared with KeyGroup, which writes its own type tag before it; the field order must
     * match readObject.
     */
    public void write(Writer dos) throws IOException {

        super.writeObject(dos);
        dos.writeShort(indexId);
        dos.writeShort(countId);
        dos.writeByte(keyType);
        dos.writeBoolean(loopKey);
        if (null != extraEvent) {
            dos.writeByte(1);
            extraEvent.writeObject(dos);
        } else
            dos.writeByte(0);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        indexId = dis.readShort();
        countId = dis.readShort();
        keyType = dis.readByte();
        loopKey = dis.readBoolean();
        if (dis.readByte() == 1) {
            // The event is linked to this graph before its own data is read.
            extraEvent = new EventActor(null);
            extraEvent.setGraph(this);
            extraEvent.readObject(dis);
        }
    }

    @Override
    public Graph copy() {
        return null;
    }

}
