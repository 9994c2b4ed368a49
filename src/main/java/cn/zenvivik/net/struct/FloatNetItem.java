/*
 * Sends gVar(varId) as a float and stores each received float back through gVarSet under the same
 * varId.
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class FloatNetItem extends VarNetItem {

    public byte getType() {
        return FloatType;
    }

    public void writeSendData(Writer w) {
        w.writeFloat(Database.getIns().gVar(varId));
    }

    public void readReceiveData(Reader r) {
        Database.getIns().gVarSet(varId, r.readFloat());
    }


}
