/*
 * Binds one command number to two ordered lists of typed items. Send items have their current
 * values framed and encoded on the way out, and receive items take incoming values in the same
 * order. writeObject and readObject save and restore both lists as a count followed by item
 * definitions, so both lists must be set before send or receive runs.
 */
package cn.zenvivik.net;

import cn.zenvivik.net.struct.BaseNetItem;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class NetProtocol {
    public BaseNetItem[] send;
    public BaseNetItem[] receive;
    short cmd=0;
    public NetProtocol(short index) {
        cmd=index;
    }
    
    public void send(Writer w) {
         Writer tmpWriter = new Writer();
         // The header is cmd plus 100, so index 3 goes out as 103, and NetProtocolPool.receive
         // subtracts 100 to find the entry.
         tmpWriter.writeShort((short) (cmd+100));
         for (int i = 0; i < send.length; i++) {
            send[i].writeSendData(tmpWriter);
        }
         w.writeEncodeArray(tmpWriter.getArray());
    }
    /**
     * Reads no header, because the pool has already consumed the command short.
     */
    public void receive(Reader r) {
         for (int i = 0; i < receive.length; i++) {
            receive[i].readReceiveData(r);
        }
    }

    public void writeObject(Writer w) throws IOException {
        w.writeShort((short) send.length);
        for (int i = 0; i < send.length; i++) {
            send[i].writeObject(w);
        }
        w.writeShort((short) receive.length);
        for (int i = 0; i < receive.length; i++) {
            receive[i].writeObject(w);
        }
    }
    public void readObject(Reader r) throws IOException {
        send = new BaseNetItem[r.readShort()];
        for (int i = 0; i < send.length; i++) {            
            send[i]=BaseNetItem.load(r);
        }
        receive = new BaseNetItem[r.readShort()];
        for (int i = 0; i < receive.length; i++) {            
            receive[i]=BaseNetItem.load(r);
        }        
    }

}
