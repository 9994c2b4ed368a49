/*
 * Event 97 multiplies the owner body's current linear velocity by scaleSpeed. It skips the change
 * when there is no graph or no body, and advances the event group either way.
 */
package cn.zenvivik.frame.event.body;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class SetVarySpeed extends Event{
	private byte type=0;
	/**
	 * Factor applied to both velocity components: 1.0 keeps the speed, 0 stops the body, and a
	 * negative value reverses its direction.
	 */
	public float scaleSpeed=1.0f;
	public int getEventType(){
		return 97;
	}
	public void writeObject(Writer dos)throws IOException{
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeFloat(scaleSpeed);
	}
	public void readObject(Reader dis)throws IOException{
		type =dis.readByte();
		scaleSpeed=dis.readFloat();
	}
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				// mulLocal scales the vector in place and returns it, and that scaled vector is
				// passed back to the body; e.g. velocity (4, -2) with scaleSpeed 0.5 becomes (2,
				// -1).
				Vec2 v=b.getLinearVelocity();
				b.setLinearVelocity(v.mulLocal(scaleSpeed));
			}
		}
		block.next();
	}
	public Event copy() {
		SetVarySpeed event=new SetVarySpeed();
		event.type=type;
		event.scaleSpeed=scaleSpeed;
		return event;
	}
}
