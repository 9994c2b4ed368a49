/*
 * Event with type code 118 that switches the FPS display on or off through Sys, using the
 * serialized isOpen flag, and then calls next on its group.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.Sys;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

// FPS OPEN/CLOSE
public class DrawFPS extends Event{
	public boolean isOpen;
	public int getEventType(){
		return 118;
	}
	
	
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());
		dos.writeBoolean(isOpen);
	}

	public void readObject(Reader dis) throws IOException {
		isOpen = dis.readBoolean();
	}
	
	public void doEvent(Database engine,EventActor actor,EventGroup block){
		Sys.setOpenFps(isOpen);
		// The slot receives Sys.isHighPerformance, not isOpen, and it is read after setOpenFps has
		// run, so any change that call makes to it is reflected.
		engine.gSwitch[218] = Sys.isHighPerformance;//还要设置gSwitch[218]
		block.next();
	}
	
	public Event copy(){
		DrawFPS dfps = new DrawFPS();
		dfps.isOpen = isOpen;
		return dfps;
	}
}
