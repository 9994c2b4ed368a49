/*
 * Upload event: setData stores a name, resource type, checksum and payload. getEvent writes a
 * short header, then a length-prefixed block that repeats those fields followed by the data. Each
 * construction stores the new instance in the static ins.
 */
package cn.zenvivik.net.event.send;

import cn.zenvivik.net.event.NetEvent;
import cn.zenvivik.util.Encode;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class File_Upload_Send extends NetEvent {
    private static File_Upload_Send ins;

    public File_Upload_Send() {
        ins = this;
    }

    String name;
    public byte resType;
    public byte[] data;
    int crc32;

    public void setData(String name, byte type, int crc32, byte[] data) {
        this.name = name;
        this.resType = type;
        this.data = data;
        this.crc32 = crc32;
    }

    public byte[] getEvent() {
        Writer w = new Writer();
        w.writeShort(File_upload);
        w.writeByte(resType);
        w.writeUnicode(name);
        w.writeInt(crc32);
        // For name "ab": 4+2+1+1+(4+4)+4 = 20; with 100 data bytes length is 120, and the first
        // int written is 124.
        int size = 4 + 2 + 1 + 1 + ((name.length() << 1) + 4) + 4;

        int length = size + data.length;
        w.writeInt(length + 4);
        w.writeInt(Encode.encodeLenth(length));
        {
            // Inner block: short 1, resType, a zero byte, name, crc32, then data.
            w.writeShort(1);
            w.writeByte(resType);
            w.writeByte(0);
            w.writeUnicode(name);
            w.writeInt(crc32);
            w.writeArray(data);
        }
        return w.getArray();
    }

    public boolean getAndHandle() {
        return true;
    }

    public void writeObject(Writer dos) throws IOException {
        dos.writeShort(getEventType());
    }

    public void readObject(Reader dis) throws IOException {
    }

    public int getEventType() {
        return File_upload;
    }

}
