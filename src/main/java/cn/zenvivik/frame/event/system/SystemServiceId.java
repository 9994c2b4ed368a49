/*
 * Event that stores the native layer's system service id in the game variable indexed by resultId,
 * and then continues the block. The stream is the type byte, the version byte, then resultId as a
 * short; version is carried through read, write and copy, but doEvent does not use it.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.Machine;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SystemServiceId extends Event {

	public byte version = 0;
	public short resultId = 0;
	
	/**
	 * The four int constants 0 to 3 are not referenced anywhere in this class.
	 */
	public static final int Unknow = 0;//未知
    public static final int Yidong = 1;//移动
    public static final int Liantong = 2;//联通
	public static final int Dianxin = 3;//电信
	
	@Override
	public int getEventType() {
		return 114;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(version);
		dos.writeShort(resultId);
		
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		resultId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		engine.gVarSet(resultId, Machine.getNative().getSystemSeviceId());
		block.next();
	}

	@Override
	public Event copy() {
		SystemServiceId event = new SystemServiceId();
		event.version = this.version;
		event.resultId = this.resultId;
		return event;
	}

}
