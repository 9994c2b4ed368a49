/*
 * Sends gVar(varId) narrowed to a short, so 70000 goes out as 4464, and stores received shorts
 * through gVarSet.
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class ShortNetItem extends VarNetItem {

    public byte getType() {
        return ShortType;
    }

    public void writeSendData(Writer w) {
        w.writeShort((short)Database.getIns().gVar(varId));
    }

    public void readReceiveData(Reader r) {
        Database.getIns().gVarSet(varId, r.readShort());
    }


}
