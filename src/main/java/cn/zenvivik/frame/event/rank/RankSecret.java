/*
 * Event that builds a string from either a global variable's integer value or a text slot, puts a
 * fixed four-character tag in front of it that depends on the mode, passes the result through
 * RankUtil.Encrypt with a constant key, and stores the output in textPool[result]. The type byte
 * chooses the mode and also decides which source field is serialized, so the write and read
 * methods must see the same type. After either branch the block advances.
 */
package cn.zenvivik.frame.event.rank;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 数字或字符串加密指令
 */
public class RankSecret extends Event {
    /**
     * Mode codes held in type: with INTTOSTR, numType is read as a variable index, and with
     * STRTOSTR, strType is read as a text index.
     */
    public static final byte INTTOSTR=0;
    public static final byte STRTOSTR=1;
    public byte version;
    public byte type;
    public short numType;
    public short strType;

    public short result;
    public RankSecret(){
        version=0;
        type =0;
    }
    @Override
    public int getEventType() {
        return 1115;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos,getEventType());
        dos.writeByte(version);
        dos.writeByte(type);
        // Only the source field for the current mode is written; a type other than 0 or 1 writes
        // neither, so the record holds only version, type and result.
        switch (type){
            case INTTOSTR:
                dos.writeShort(numType);
                break;
            case STRTOSTR:
                dos.writeShort(strType);
                break;
        }
        dos.writeShort(result);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
        type = dis.readByte();
        switch (type){
            case INTTOSTR:
                numType=dis.readShort();
                break;
            case STRTOSTR:
                strType=dis.readShort();
                break;
        }
        result = dis.readShort();

    }

    @Override
    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        switch (type){
            case INTTOSTR:
            int numValue= (int) engine.gVar(numType);
            String numText=String.valueOf(numValue);
            engine.textPool[result]= RankUtil.Encrypt("03x4"+numText,"<ENCRYPTION_KEY>");
            break;
            case STRTOSTR:
                String strValue=engine.getText(strType);
                engine.textPool[result]=RankUtil.Encrypt("43c9"+strValue,"<ENCRYPTION_KEY>");
                break;
        }
        block.next();

    }

    @Override
    public Event copy() {
        RankSecret rs = new RankSecret();
        rs.version = version;
        rs.type = type;
        rs.numType = numType;
        rs.strType = strType;
        rs.result = result;
        return rs;

    }


}
