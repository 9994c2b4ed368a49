/*
 * Event that starts a background network task and continues at once. It stores the version, the
 * text key for the host, the variable key for the port, a task key and id, and a NetEvent list.
 * doEvent resolves host and port, wraps them in a SocketSend_A_Task and hands it to MyThreadRun.
 */
package cn.zenvivik.frame.event.net;

import cn.zenvivik.MyThreadRun;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.net.event.NetEvent;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 发送网络请求
 */
public class SocketSend_A extends Event {

	public byte version = 0;

	public short port;

	public short url;

	public int killTime;

	public short resultId;

	public NetEvent[] allEvent = new NetEvent[0];

	public void writeObject(Writer dos) throws IOException {
		// writeExtendCmd writes the header for the extended id; readObject starts at version, so
		// that header must already have been consumed by the dispatcher.
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(port);
		dos.writeShort(url);
		dos.writeInt(killTime);
		dos.writeShort(resultId);
		// Stored as a short, so the list can hold at most 32767 entries and still read back.
		dos.writeShort(allEvent.length);
		for (int i = 0; i < allEvent.length; i++) {
			allEvent[i].writeObject(dos);
		}
	}

	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		port = dis.readShort();
		url = dis.readShort();
		killTime = dis.readInt();
		resultId = dis.readShort();
		int count = dis.readShort();
		allEvent = new NetEvent[count];
		for (int i = 0; i < count; i++) {
			allEvent[i] = NetEvent.load(dis);
		}
	}

	public Event copy() {
		SocketSend_A event = new SocketSend_A();
		event.version = version;
		event.port = port;
		event.url = url;
		event.killTime = killTime;
		event.resultId = resultId;
		// Copies share one NetEvent array rather than each getting a clone.
		event.allEvent = allEvent;
		return event;
	}

	public int getEventType() {
		return 2001;
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// killTime becomes the task key and resultId its id.
		SocketSend_A_Task task = new SocketSend_A_Task(killTime, resultId, engine.getText(url), (int) engine.gVar(port));
		// block.next() runs straight after start, so the group moves on without waiting for the
		// server reply.
		MyThreadRun.getIns().start(task);
		System.out.println("handle");
		block.next();
	}
}
