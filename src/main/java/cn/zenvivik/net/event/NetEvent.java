/*
 * Base for outgoing network events, each of which builds its wire bytes in getEvent and saves
 * itself with a leading type short. load reads that short, picks the matching subclass and lets it
 * read any remaining fields. An unknown type returns null without reading further.
 */
package cn.zenvivik.net.event;

import cn.zenvivik.net.NetCmd;
import cn.zenvivik.net.event.send.File_Download_Send;
import cn.zenvivik.net.event.send.File_Get_Crc32_Send;
import cn.zenvivik.net.event.send.File_Upload_Send;
import cn.zenvivik.net.event.send.ServerTime_Send;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public abstract class NetEvent implements NetCmd {

    // 需要执行的事件要返回true
    public abstract boolean getAndHandle();

    public abstract void writeObject(Writer dos) throws IOException;

    public abstract void readObject(Reader dis) throws IOException;

    public abstract int getEventType();

    public abstract byte[] getEvent();

    /**
     * Each subclass's writeObject starts with getEventType, which is the short read back here.
     */
    public static NetEvent load(Reader dis) throws IOException {
        NetEvent net = null;
        short netType = dis.readShort();
        switch (netType) {
            case File_upload:
                net = new File_Upload_Send();
                break;
            case File_download:
                net = new File_Download_Send();
                break;
            case File_Get_Crc:
                net = new File_Get_Crc32_Send();
                break;
            case ServerTime:
                net = new ServerTime_Send();
                break;
        }
        if (net != null) {
            net.readObject(dis);
        }
        return net;
    }
}
