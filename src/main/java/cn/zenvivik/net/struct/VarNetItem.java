/*
 * Saves an item definition as its type byte and varId short; readObject reads only varId, because
 * load has already consumed the type.
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public abstract class VarNetItem extends BaseNetItem{
    public void writeObject(Writer w) {
        w.writeByte(getType());
        w.writeShort(varId);
    }

    public void readObject(Reader r) {
        varId = r.readShort();
    }

    public short varId;
}
