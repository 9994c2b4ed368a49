/*
 * Branching event that connects to a server and checks the result. handleEvent resolves host and
 * port from the database, sends two requests, then reads exactly two replies. A reply with id 1 is
 * loaded as global data, and a reply with id 10 sets the network time. writeInfo and readInfo
 * frame version, the two keys and the NetEvent list in the same order.
 */
package cn.zenvivik.frame.event.net;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.net.SocketConnetion;
import cn.zenvivik.net.event.NetEvent;
import cn.zenvivik.net.event.send.File_Download_Send;
import cn.zenvivik.net.event.send.ServerTime_Send;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 发送网络请求
 */
public class SocketSend extends BaseIfElse {

	public byte version = 0;

	/**
	 * port and url are keys, not literal values: handleEvent looks url up with engine.getText and
	 * port with engine.gVar, cast to int.
	 */
	public short port;

	public short url;

	public NetEvent[] allEvent = new NetEvent[0];

	public void writeInfo(Writer dos) throws IOException {
		dos.writeByte(version);

		dos.writeShort(port);

		dos.writeShort(url);

		// The count is written as a short, so readInfo can rebuild at most 32767 entries; a longer
		// array would not read back correctly.
		dos.writeShort(allEvent.length);
		for (int i = 0; i < allEvent.length; i++) {
			allEvent[i].writeObject(dos);
		}
	}

	public void readInfo(Reader dis) throws IOException {
		version = dis.readByte();

		port = dis.readShort();

		url = dis.readShort();

		int count = dis.readShort();
		allEvent = new NetEvent[count];
		for (int i = 0; i < count; i++) {
			allEvent[i] = NetEvent.load(dis);
		}
	}

	public int getEventType() {
		return 2000;
	}

	public BaseIfElse getCopy() {
		SocketSend event = new SocketSend();
		event.version = version;
		event.port = port;
		event.url = url;
		// The copy shares the same NetEvent array instance instead of cloning it.
		event.allEvent = allEvent;
		return event;
	}

	public boolean handleEvent(Database engine, EventActor owner, EventGroup block) {
		SocketConnetion con = SocketConnetion.openConection();
		// A failed connect skips the whole exchange and returns false.
		if (con.connect(engine.getText(url), (int) engine.gVar(port))) {
			OutputStream ops = con.getOutputStream();
			try {

				// 请求下载全局数据文件
				File_Download_Send dEvent = new File_Download_Send();
				// The checksum argument is -1 here, so the request never carries a cached value.
				dEvent.setFile("global.bin", (byte) 0, -1);
				Writer.writeArray(ops, dEvent.getEvent());

				// 获取时间
				ServerTime_Send stEvent = new ServerTime_Send();
				Writer.writeArray(ops, stEvent.getEvent());

				InputStream ips = con.getInputStream();
				// Two replies are read, one per request sent above. Each is dispatched by its
				// leading short, so the order they arrive in does not matter.
				for (int i = 0; i < 2; i++) {
					byte[] all = Reader.readArray(ips);
					Reader r = new Reader(all);

					short cmd = r.readShort();
					switch (cmd) {
					case 1:
						// 文件下载
						r.readByte();// 头
						byte[] result = r.readArray();
						// 读取全局数据
						engine.readGlobalData(new Reader(result));
						break;
					case 10:
						// 获取当前时间
						long time=r.readLong();
						Database.getIns().netTime = time;
						break;
					default:
						System.out.println("error:" + cmd);
						break;
					}

				}
				con.close();
				System.out.println(" 11-------------");
				// True is returned only after both replies are handled; any exception is printed
				// and control falls through to return false.
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println(" 22-------------");
		return false;
	}
}
