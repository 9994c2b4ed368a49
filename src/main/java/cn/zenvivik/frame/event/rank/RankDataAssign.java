/*
 * Script event that copies one row of the shared RankData into engine storage. Every field except
 * version is a slot index: curIndex names a global variable that holds the row number, nickName
 * names a textPool slot, score and rank name global variables, and isSelf names a switch. The wire
 * form is the extended command header for type 1114, then one byte and five shorts, and readObject
 * reads those back in the same order. On both branches execution then moves to the next event in
 * the block.
 */
package cn.zenvivik.frame.event.rank;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class RankDataAssign extends Event {
    public byte version;
    public short curIndex;
    public short nickName;
    public short score;
    public short rank;
    public short isSelf;

    public RankDataAssign(){
        version=0;
    }
    @Override
    public int getEventType() {
        return 1114;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos,getEventType());
        dos.writeByte(version);
        dos.writeShort(curIndex);
        dos.writeShort(nickName);
        dos.writeShort(score);
        dos.writeShort(rank);
        dos.writeShort(isSelf);

    }

    @Override
    public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
        curIndex = dis.readShort();
        nickName = dis.readShort();
        score = dis.readShort();
        rank = dis.readShort();
        isSelf = dis.readShort();
    }

    @Override
    public void doEvent(Database engine, EventActor owner, EventGroup block) {
        RankData rd=RankData.getIns();
        // The row number is read from a variable at run time rather than stored in the event, so
        // successive runs fetch different rows as that variable changes.
        int index= (int) engine.gVar(curIndex);
        // The RankData arrays stay empty until a RankDataParse has run, so running this first
        // takes the error branch.
        System.out.println("index:"+index+" data lenght:"+rd.rankNikeName.length);
        // With 3 rows, an index of 3 or more takes the error branch, while a negative index throws
        // ArrayIndexOutOfBoundsException.
        if(index<rd.rankNikeName.length){
            engine.textPool[nickName]=rd.rankNikeName[index];
            engine.gVarSet(score,rd.rankScore[index]);
            engine.gVarSet(rank,rd.rankNum[index]);
            engine.gSwitch[isSelf]=rd.isSelf[index];
        }else{
            System.err.println("curIndex is more than the total num,please check");
        }
        block.next();
    }

    @Override
    public Event copy() {
        RankDataAssign ra = new RankDataAssign();
        ra.version = version;
        ra.curIndex = curIndex;
        ra.nickName = nickName;
        ra.score = score;
        ra.rank = rank;
        ra.isSelf = isSelf;
        return ra;
    }


}
