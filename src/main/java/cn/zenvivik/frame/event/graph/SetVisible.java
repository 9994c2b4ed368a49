/*
 * Shows or hides the owner's graph by setting flag 4, then advances the group. The value is
 * serialized as one boolean after the event-type byte.
 */
package cn.zenvivik.frame.event.graph;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SetVisible extends Event {

	public boolean isVisible = true;

	public Event copy() {
		SetVisible event = new SetVisible();
		event.isVisible = isVisible;
		return event;
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// 标志位4表示隐藏
		if (owner.graph != null)
			owner.graph.setFlag(4, !isVisible);
		block.next();
	}

	public void readObject(Reader dis) throws IOException {
		isVisible = dis.readBoolean();
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeBoolean(isVisible);
	}

	public int getEventType() {
		return 28;
	}

}
