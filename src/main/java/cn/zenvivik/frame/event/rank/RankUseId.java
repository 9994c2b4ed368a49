/*
 * Event that fetches the device UUID string from the platform layer, stores it in the textPool
 * slot numbered by str, and prints it before advancing the block. It is written as the extended
 * header for type 1116 followed by a version byte and the slot short. readObject reads only that
 * byte and short, so the header must already have been read from the stream.
 */
package cn.zenvivik.frame.event.rank;

import cn.zenvivik.Machine;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class RankUseId extends Event {
    public byte version;
    public short str;
    public RankUseId(){
        version=0;
    }
    @Override
    public int getEventType() {
        return 1116;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos,getEventType());
        dos.writeByte(version);
        dos.writeShort(str);

    }

    @Override
    public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
        str = dis.readShort();

    }

    @Override
    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        engine.textPool[str]=Machine.getNative().getPhoneUUID();
        System.out.println("uuid："+engine.textPool[str]);
        block.next();

    }

    @Override
    public Event copy() {
        RankUseId ru = new RankUseId();
        ru.version = version;
        ru.str = str;
        return ru;

    }
}
