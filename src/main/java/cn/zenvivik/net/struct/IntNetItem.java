/*
 * Sends gVar(varId) cast to int and stores each received int back through gVarSet under the same
 * varId.
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class IntNetItem extends VarNetItem {

    public byte getType() {
        return IntType;
    }

    public void writeSendData(Writer w) {
        w.writeInt((int)Database.getIns().gVar(varId));
    }

    public void readReceiveData(Reader r) {
        Database.getIns().gVarSet(varId, r.readInt());
    }


}
