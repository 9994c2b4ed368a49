/*
 * Message definition pairing one command with item definitions. asRequest frames cmd and each
 * item's type and varId behind a four-byte encoded length. writeObject and readObject persist only
 * the item list.
 */
package cn.zenvivik.net.struct;

import cn.zenvivik.util.Encode;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class NetMessage {
    //声明网络消息的概念，一个cmd对应一个消息

    public short cmd;
    public BaseNetItem[] items;
    public short type;

    public short getCmd() {
        return cmd;
    }

    public byte[] asRequest() {
        short count = (short) items.length;
        Writer w = new Writer();
        // Reserves the length prefix, which is filled in once the body size is known.
        w.skip(4);
        w.writeShort(getCmd());
        for (int i = 0; i < count; i++) {
            items[i].writeObject(w);
        }
        // If the writer ends at 13, the prefix encodes 9, the bytes after it; the position then
        // returns to 13.
        int size = w.getPosition();
        w.setPosition(0);
        w.writeInt(Encode.encodeLenth(size - 4));
        w.setPosition(size);
        return w.getArray();
    }

    public void writeObject(Writer dos) throws IOException {
        short count = (short) items.length;
        dos.writeShort(count);
        for (int i = 0; i < count; i++) {
            items[i].writeObject(dos);
        }
    }

    public void readObject(Reader dis) throws IOException {
        short count = dis.readShort();
        items = new BaseNetItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = BaseNetItem.load(dis);
        }
    }



}
