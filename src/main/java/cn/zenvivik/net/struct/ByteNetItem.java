/*
 * Sends gVar(varId) narrowed to a byte, so 300 goes out as 44, and stores received bytes through
 * gVarSet.
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class ByteNetItem extends VarNetItem {

    public byte getType() {
        return ByteType;
    }

    public void writeSendData(Writer w) {
        w.writeByte((byte)Database.getIns().gVar(varId));
    }

    public void readReceiveData(Reader r) {
        Database.getIns().gVarSet(varId, r.readByte());
    }


}
