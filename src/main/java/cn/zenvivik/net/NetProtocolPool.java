/*
 * Holds one shared table of protocols whose array index is the command number. Incoming frames are
 * routed by their command short, and an outgoing buffer is the concatenated frames of the chosen
 * protocols. readObject rebuilds the table from saved data.
 */
package cn.zenvivik.net;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class NetProtocolPool {
    public NetProtocol[] pool;

    static NetProtocolPool ins;

    public static NetProtocolPool getIns() {
        if (ins == null) {
            ins = new NetProtocolPool();
        }
        return ins;
    }

    public void receive(Reader r) {
        short cmd = r.readShort();
        int index = cmd - 100;
        // Unknown commands are skipped: with a three-entry pool, 102 reaches index 2 and 103 is
        // dropped.
        if (pool == null || index < 0 || index >= pool.length || pool[index] == null) {
            return;
        }
        pool[index].receive(r);
    }

    public byte[] send(short[] ids) {
        Writer w = new Writer();
        for (int i = 0; i < ids.length; i++) {
            pool[ids[i]].send(w);
        }
        return w.getArray();
    }

    public void writeObject(Writer w) throws IOException {
        w.writeShort((short) pool.length);
        for (int i = 0; i < pool.length; i++) {
            pool[i].writeObject(w);
        }
    }
    public void readObject(Reader r) throws IOException {
        pool = new NetProtocol[r.readShort()];
        for (int i = 0; i < pool.length; i++) {            
            // The position in the saved list becomes the protocol's command index.
            pool[i] = new NetProtocol((short) i);
            pool[i].readObject(r);
        }
    }
 

}
