/*
 * Event that holds a score, a topnid and a result, each serialized as a short after a version
 * byte, and forwards all three to BrasaRia's score-update call when run before advancing the
 * group.
 */
package cn.zenvivik.frame.event.feed.qihu360;

import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 上传分数
 */
public class Qihu360UploadScore extends Event {
	
	public  byte version=0;
	public short score ;
	public short topnid;
	public short result;

	@Override
	public int getEventType() {
		return 1129;
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		// The order here is score, topnid, result, and readObject reads them back in the same
		// order; changing one side alone shifts every later value.
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(score);
		dos.writeShort(topnid);
		dos.writeShort(result);
	}
	@Override
	public void readObject(Reader dis) throws IOException {
	    version = dis.readByte();
	    score = dis.readShort();
	    topnid = dis.readShort();
	    result = dis.readShort();
	}
	@Override
	public void doEvent(Database engine, EventActor actorIns, EventGroup block) {
		BrasaRia.getIns().qihu360UpdateSorce(score,topnid,result); 
		System.out.println("360upscore :"+score+" "+topnid+" "+result);
		block.next();
	}
	@Override
	public Event copy() {
		Qihu360UploadScore qh = new Qihu360UploadScore();
		qh.version = version;
		qh.result = result;
		qh.topnid = topnid;
		qh.score = score;
		return qh;
	}
}
