/*
 * Selection group whose choice count is the size of its KeyItem list rather than a Database
 * variable. draw scrolls the shared index, then draws each item's true state if it is the selected
 * one and its false state otherwise. Serialization reuses KeyEvent's fields and appends the item
 * list.
 */
package cn.zenvivik.frame.graph.key;

import cn.zenvivik.frame.EntityList;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.KeyManage;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class KeyGroup extends KeyEvent {

    /**
     * Entries are cast to KeyItem in draw, load and writeObject, so only KeyItem objects may be
     * added.
     */
    public EntityList items = new EntityList();

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public void draw(Graphics g) {

        int index = (int) Database.getIns().gVar(indexId);
        int count = items.size();
        // With no items, nothing is scrolled or drawn. Unlike KeyEvent.draw, this neither writes
        // the key-down variable nor runs extraEvent.
        if (count > 0) {
            switch (keyType) {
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

            for (int i = 0; i < items.size(); i++) {
                KeyItem item = (KeyItem) items.get(i);
                item.update(0);
                // The index is read again after the scroll above, so the item chosen this frame is
                // highlighted at once. For example, index 2 with 3 items draws items 0 and 1 in
                // their false state and item 2 in its true state.
                if (Database.getIns().gVar(indexId) == i) {
                    item.trueState.update(0);
                    item.trueState.drawLocal(g);
                } else {
                    item.falseState.update(0);
                    item.falseState.drawLocal(g);
                }
            }
        }
    }

    @Override
    public void load() {
        for (int i = 0; i < items.size(); i++) {
            KeyItem item = (KeyItem) items.get(i);
            item.load();
        }
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getType());
        // Calls KeyEvent.write rather than writeObject, so only this class's tag comes before the
        // shared fields.
        super.write(dos);
        dos.writeShort(items.size());
        for (int i = 0; i < items.size(); i++) {
            KeyItem item = (KeyItem) items.get(i);
            item.writeObject(dos);
        }
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        // Items are appended to the current list, and each is read as a KeyItem without a type
        // tag.
        int length = dis.readShort();
        for (int i = 0; i < length; i++) {
            KeyItem item = new KeyItem();
            item.readObject(dis);
            items.add(item);
        }
    }
}
