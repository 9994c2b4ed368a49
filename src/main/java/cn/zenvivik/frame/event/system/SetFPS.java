/*
 * Event that sets the frame period from a game variable. fpId is the variable index, written as a
 * short; doEvent reads the rate and stores milliseconds per frame in the game settings.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.Game;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SetFPS extends Event {

	public int fpId=10;
	@Override
	public int getEventType() {
		return 87;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeShort(fpId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		fpId=dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		int result=(int)engine.gVar(fpId);
		// Values below 1 are clamped to 1 so the division never divides by zero. Integer division
		// truncates: a rate of 30 gives 33, and 0 clamped to 1 gives 1000.
		if(result<1){
			result=1;
		}
		// frames per second to milliseconds per frame
		result=1000/result;
	
		Game.getIns().settings.TimePerFrame=result;
		
		
		block.next();
	}

	@Override
	public Event copy() {
		SetFPS event=new SetFPS();
		event.fpId=this.fpId;
		return event;
	}

}
