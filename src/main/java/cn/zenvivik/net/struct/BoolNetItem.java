/*
 * Moves switch gSwitch[varId] of the shared Database as one boolean value, both when sending and
 * when receiving.
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class BoolNetItem extends VarNetItem {

    public void writeSendData(Writer w) {
        w.writeBoolean(Database.getIns().gSwitch[varId]);
    }

    public void readReceiveData(Reader r) {
        Database.getIns().gSwitch[varId] = r.readBoolean();
    }

    public byte getType() {
        return BoolType;
    }

}
