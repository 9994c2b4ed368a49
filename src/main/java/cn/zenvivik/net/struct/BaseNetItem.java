/*
 * Base for typed items that tie a wire value to a variable. writeSendData and readReceiveData move
 * live values, while writeObject and readObject save the item's definition. load reads a type byte
 * (0 for int through 5 for float), creates the matching subclass and lets it read the rest.
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public abstract class BaseNetItem {

    public abstract void writeSendData(Writer w);

    public abstract void readReceiveData(Reader r);

    public abstract void writeObject(Writer dos);

    public abstract void readObject(Reader dis);

    public static final byte IntType = 0;
    public static final byte ShortType = 1;
    public static final byte ByteType = 2;
    public static final byte BoolType = 3;
    public static final byte StringType = 4;
    public static final byte FloatType = 5;

    public abstract byte getType();

    public static BaseNetItem load(Reader dis) {
        byte t = dis.readByte();
        BaseNetItem bNetItem = null;
        switch (t) {
            case IntType:
                bNetItem = new IntNetItem();
                break;
            case ShortType:
                bNetItem = new ShortNetItem();
                break;
            case ByteType:
                bNetItem = new ByteNetItem();
                break;
            case BoolType:
                bNetItem = new BoolNetItem();
                break;
            case StringType:
                bNetItem = new StringNetItem();
                break;
            case FloatType:
                bNetItem = new FloatNetItem();
                break;
        }
        // A type byte outside 0 to 5 leaves bNetItem null, so this call throws
        // NullPointerException.
        bNetItem.readObject(dis);
        return bNetItem;
    }
}
