/*
 * Sends Database text getText(varId) with writeUnicode, and stores incoming text from readString
 * directly into textPool[varId].
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class StringNetItem extends VarNetItem {

    public void writeSendData(Writer w) {
        w.writeUnicode(Database.getIns().getText(varId));
    }

    public void readReceiveData(Reader r) {
        Database.getIns().textPool[varId] = r.readString();
    }

    public byte getType() {
        return StringType;
    }


}
