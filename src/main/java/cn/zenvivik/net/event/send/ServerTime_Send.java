/*
 * Server time request: the event bytes are only command short 10, and saving writes just the type
 * short.
 */
package cn.zenvivik.net.event.send;

import cn.zenvivik.net.event.NetEvent;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ServerTime_Send extends NetEvent {
    public byte[] getEvent() {
        Writer w = new Writer();
        w.writeShort(ServerTime);
        return w.getArray();
    }

    public boolean getAndHandle() {
        // Returns false, so this event is not marked for execution.
        return false;
    }

    public void writeObject(Writer dos) throws IOException {
        dos.writeShort(getEventType());
    }

    public void readObject(Reader dis) throws IOException {
    }

    public int getEventType() {
        return ServerTime;
    }

}
