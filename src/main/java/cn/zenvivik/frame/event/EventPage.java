/*
 * One page of an actor's script: a set of optional conditions chosen by bits in condmask, a start
 * condition, and the event group to run. doEvent checks the conditions and runs the group only
 * when startCond is Auto. The stream layout writes only the condition fields whose bit is set.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class EventPage {
	public static final byte Auto = 0;
	public static final byte TouchActiveBox = 1; //该Actor可以接受触碰事件
	public static final byte AnyKey = 2; //按下任何键都会激发事件
	public static final byte EnterKey = 3; //按下回车键会激发该事件
	public static final byte MouseClick = 4; //点击鼠标左键会激发该事件

	public short gSwitch1; //Global Switch 编号
	public short gSwitch2;
	public short gVar; //Global Var 编号
	public int value; //Global var 应符合的数值
	public byte interSwitch; //Actor的自身交互设置
	
	/**
	 * Bit 1 checks gSwitch1, bit 2 checks gSwitch2, bit 4 requires gVar to be at least value, and
	 * bit 8 checks the owner's interSwitch entry; zero means the page is always valid.
	 */
	public byte condmask;
	public byte startCond = Auto; //启动条件
	
	public EventGroup event = new EventGroup();
	
	/**
	 * Checks the set bits in order and fails at the first unmet one. Example: condmask 5 with
	 * gSwitch1 on and global variable gVar at 10 against value 12 fails on the bit 4 check.
	 */
	public boolean valid(Database engine,EventActor owner){
		boolean ret = true;
		if(condmask==0)
			ret = true;
		else
		if((condmask&1)!=0 && !engine.gSwitch[gSwitch1])
			ret = false;
		else
		if((condmask&2)!=0 && !engine.gSwitch[gSwitch2])
			ret = false;
		else if((condmask&4)!=0 && engine.gVar(gVar)<value)
			ret = false;
		else if((condmask&8)!=0 && !owner.interSwitch[interSwitch])
			ret = false;
		else
			ret = true;
		
		return ret;
	}
	
	public void doEvent(Database engine,EventActor owner){
		if(valid(engine,owner)){	
			boolean startResult = false;
			// Only Auto starts from here; any other start condition never runs the group in this
			// method.
			switch (startCond) {
			case Auto:
				startResult = true;
				break;
			default:
				startResult = false;
				break;
			}
			if (startResult)
				event.doEvent(engine, owner, null);
		}
	}
	
	public EventPage copy() {
		EventPage page = new EventPage();
		page.gSwitch1 = gSwitch1;
		page.gSwitch2 = gSwitch2;
		page.gVar = gVar;
		page.value = value;
		page.interSwitch = interSwitch;
		
		page.condmask = condmask;
		page.startCond = startCond;
		
		// Deep-copies the events so the copy has its own run state.
		page.event = (EventGroup)event.copy();
		return page;
	}
	
	public void writeObject(Writer dos) throws IOException {
		//condmask
		dos.writeByte(condmask);
		if((condmask&1)!=0)
			dos.writeShort(gSwitch1);
		if((condmask&2)!=0)
			dos.writeShort(gSwitch2);
		if((condmask&4)!=0) {
			dos.writeShort(gVar);
			dos.writeInt(value);
		}
		if((condmask&8)!=0)
			dos.writeByte(interSwitch);
		//startcond
		dos.writeByte(startCond);
		
		event.writeGroupObject(dos);
	}
	
	/**
	 * Fields whose bit is clear are not read and keep their current values; the bit checks must
	 * match those in writeObject exactly.
	 */
	public void readObject(Reader dis) throws IOException {
		condmask = dis.readByte();
		if((condmask&1)!=0)
			gSwitch1 = dis.readShort();
		if((condmask&2)!=0)
			gSwitch2 = dis.readShort();
		if((condmask&4)!=0) {
			gVar = dis.readShort();
			value = dis.readInt();
		}
		if((condmask&8)!=0)
			interSwitch = dis.readByte();
		
		startCond = dis.readByte();
		
		event = new EventGroup();
		event.readGroupObject(dis);
	}

}
