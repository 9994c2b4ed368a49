/*
 * Switches the system velocity flag on or off from its single boolean payload, prints the
 * resulting state to standard output and continues the event group. The stream form is the type
 * byte 117 followed by the boolean.
 */
package cn.zenvivik.frame.event.mouse;

import cn.zenvivik.Sys;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class MouseVelocity extends Event {

	public boolean isOpenVelocity = false;
	
	
	public int getEventType() {
		return 117;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeBoolean(isOpenVelocity);

	}

	public void readObject(Reader dis) throws IOException {
		isOpenVelocity = dis.readBoolean();

	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Sys.setSystemVelocity(isOpenVelocity);
		// Reads Sys.isSystemVelocity after the set, so the printed line shows the value actually
		// held next to the requested one.
		System.out.println("设置Velocity状态:"+Sys.isSystemVelocity+" "+isOpenVelocity);
		block.next();
	}

	public Event copy() {
		MouseVelocity mv = new MouseVelocity();
		mv.isOpenVelocity = this.isOpenVelocity;
		
		return mv;
	}

}
