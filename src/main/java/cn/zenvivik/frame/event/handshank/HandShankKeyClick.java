/*
 * Condition that is true when any of its keys reports a single click through
 * HandShankeManage.isOnceClick. The key array is the whole serialized state, and copies get their
 * own copy of it.
 */
package cn.zenvivik.frame.event.handshank;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class HandShankKeyClick extends BaseIfElse{
	/**
	 * 触发按键
	 */
	public byte[] keys = new byte[0];
	
	@Override
	public void writeInfo(Writer dos) throws IOException {
		dos.writeArray(this.keys);
	}

	@Override
	public void readInfo(Reader dis) throws IOException {
		this.keys = dis.readArray();
	}

	@Override
	public BaseIfElse getCopy() {
		HandShankKeyClick hs = new HandShankKeyClick();
		hs.keys = new byte[this.keys.length];
		// A new array, so changing the copy's keys leaves this instance's keys unchanged.
		System.arraycopy(this.keys, 0, hs.keys, 0, this.keys.length);
		return hs;
	}

	@Override
	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		boolean result = false;
		// The one-key branch gives the same result as the loop. An empty array skips the loop and
		// gives false.
		if(this.keys.length == 1){
			result = HandShankeManage.isOnceClick(this.keys[0]);
		}
		else{
			for (int i = 0; i < keys.length; i++) {
				if(HandShankeManage.isOnceClick(this.keys[i])){
					result = true;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public int getEventType() {
		return 123;
	}

}
