/*
 * Event that launches a protocol-batch task in the background. It serializes version, host and
 * port keys, a task key and id, and an array of protocol ids. doEvent resolves host and port,
 * builds a SocketSend_A1_Task with those ids, starts it through MyThreadRun and advances the group
 * immediately.
 */
package cn.zenvivik.frame.event.net;

import cn.zenvivik.MyThreadRun;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 发送网络请求
 */
public class SocketSend_A1 extends Event {

	public byte version = 0;

	public short port;

	public short url;

	public int killTime;

	public short resultId;

	/**
	 * Protocol ids forwarded to the task, which waits for one reply per id, so an empty array
	 * sends a request and reads nothing back.
	 */
	public short[] pIDs = new short[0];

	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(port);
		dos.writeShort(url);
		dos.writeInt(killTime);
		dos.writeShort(resultId);
		// Framed by writeShortArray, and readObject reads it back with the matching
		// readShortArray.
		dos.writeShortArray(pIDs);
	}

	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		port = dis.readShort();
		url = dis.readShort();
		killTime = dis.readInt();
		resultId = dis.readShort();
		pIDs=dis.readShortArray();
	}

	public Event copy() {
		SocketSend_A1 event = new SocketSend_A1();
		event.version = version;
		event.port = port;
		event.url = url;
		event.killTime = killTime;
		event.resultId = resultId;
		// The copy keeps the same array reference.
		event.pIDs = pIDs;
		return event;
	}

	public int getEventType() {
		return 2002;
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		SocketSend_A1_Task task = new SocketSend_A1_Task(killTime, resultId, engine.getText(url), (int) engine.gVar(port),pIDs);
		MyThreadRun.getIns().start(task);
		// Does not wait for the task; the reply is handled asynchronously.
		block.next();
	}
}
