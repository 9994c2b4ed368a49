/*
 * Checksum query event carrying one file name: getEvent writes command short 2 and then the name,
 * and setFile must come first because file starts null.
 */
package cn.zenvivik.net.event.send;

import cn.zenvivik.net.event.NetEvent;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class File_Get_Crc32_Send extends NetEvent {
    String file;

    public void setFile(String file) {
        this.file = file;
    }

    public byte[] getEvent() {
        Writer w = new Writer();
        w.writeShort(File_Get_Crc);
        w.writeUnicode(file);
        return w.getArray();
    }

    public boolean getAndHandle() {
        return false;
    }

    public void writeObject(Writer dos) throws IOException {
        dos.writeShort(getEventType());
    }

    /**
     * Empty because writeObject saves only the type short, which load consumes.
     */
    public void readObject(Reader dis) throws IOException {
    }

    public int getEventType() {
        return File_Get_Crc;
    }

}
