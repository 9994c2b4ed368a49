/*
 * Event that reads a leaderboard string from a text slot, parses it into the shared RankData, and
 * stores the resulting row count in the global variable named by totalNum. It fills the arrays
 * that RankDataAssign later reads, and the stored count gives the upper bound for the row numbers
 * those reads use. It is serialized as the extended header for type 1113, a version byte, then the
 * dataStr and totalNum shorts.
 */
package cn.zenvivik.frame.event.rank;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class RankDataParse extends Event {
    public byte version;
    public short dataStr;
    public short totalNum;
    public RankDataParse(){
        version=0;
        dataStr =0;
    }
    @Override
    public int getEventType() {
        return 1113;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos,getEventType());
        dos.writeByte(version);
        dos.writeShort(dataStr);
        dos.writeShort(totalNum);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
        dataStr = dis.readShort();
        totalNum = dis.readShort();
    }

    @Override
    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        String baseStr=engine.getText(dataStr);
        System.out.println("源数据:"+baseStr);
        RankData rd=RankData.getIns();
        // Each call discards the rows from the previous parse, so the text "x,5,1,0" leaves
        // exactly one row.
        rd.stringHandler(baseStr,false);
        engine.gVarSet(totalNum, rd.rankNikeName.length);
        block.next();

    }

    @Override
    public Event copy() {
        RankDataParse sr=new RankDataParse();
        sr.version=version;
        sr.dataStr =dataStr;
        sr.totalNum =totalNum;
        return sr;
    }
}
