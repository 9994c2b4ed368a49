/*
 * Download request event: setFile stores the file name, resource type and checksum that getEvent
 * writes after the command short.
 */
package cn.zenvivik.net.event.send;

import cn.zenvivik.net.event.NetEvent;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class File_Download_Send extends NetEvent {
    /**
     * type stays GlobalData unless set directly, and getAndHandle returns false either way.
     */
    public byte type = GlobalData;
    public final static byte GlobalData = 0;
    byte resType;
    int crc32;
    String file;

    public void setFile(String file, byte resType, int crc32) {
        this.file = file;
        this.resType = resType;
        this.crc32 = crc32;
    }

    public byte[] getEvent() {
        // Layout: short 1, resType byte, file via writeUnicode, then crc32 int.
        Writer w = new Writer();
        w.writeShort(File_download);
        w.writeByte(resType);
        w.writeUnicode(file);
        w.writeInt(crc32);
        return w.getArray();
    }

    public boolean getAndHandle() {
        switch (type) {
            case GlobalData:
                break;
        }
        return false;
    }

    /**
     * Only the type short is persisted, so fields set through setFile are lost across save and load.
     */
    public void writeObject(Writer dos) throws IOException {
        dos.writeShort(getEventType());
    }

    /**
     * Nothing to read, matching writeObject, since load has already consumed the type short.
     */
    public void readObject(Reader dis) throws IOException {
    }

    public int getEventType() {
        return File_download;
    }

}
