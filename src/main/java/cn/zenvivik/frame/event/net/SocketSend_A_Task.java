/*
 * Background task that syncs global data and server time. It first loads the cached record and
 * applies its data, then asks the server for the global file with the cached checksum and for the
 * time. It reads two encoded replies: id 1 may carry a new file, which is applied and saved, and
 * id 10 sets netTime.
 */
package cn.zenvivik.frame.event.net;

import cn.zenvivik.MyTask;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.RecordFile;
import cn.zenvivik.net.SocketConnetion;
import cn.zenvivik.net.event.send.File_Download_Send;
import cn.zenvivik.net.event.send.ServerTime_Send;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SocketSend_A_Task extends MyTask {

	SocketConnetion con;

	String url;

	int port;

	public SocketSend_A_Task(int key, short id,String url,int port) {
		super(key, id);
		this.url=url;
		this.port=port;
	}

	public boolean runImpl() {
		con = SocketConnetion.openConection();
		RecordFile file = new RecordFile("globalnew");
		
		// 本地缓存的校验值，无缓存时为 -1
		int crc32 = -1;
		// The cache is applied before connecting, so global data is filled even when the server
		// cannot be reached.
		if (file.load()) {
			crc32 = file.crc32;
			try {
				Database.getIns().readGlobalData(new Reader(file.data));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (con.connect(url, port)) {
			try {
				OutputStream ops = con.getOutputStream();
				InputStream ips = con.getInputStream();
				{
					File_Download_Send dEvent = new File_Download_Send();
					// Sends the cached checksum, or -1 when nothing was loaded.
					dEvent.setFile("global", (byte) 0, crc32);
					Writer.writeEncodeArray(ops, dEvent.getEvent());
					System.out.println(" 1 ");
					ServerTime_Send stEvent = new ServerTime_Send();
					Writer.writeEncodeArray(ops, stEvent.getEvent());
					System.out.println(" 2 ");

				}
				for (int i = 0; i < 2; i++) {
					byte[] all = Reader.readEncodeArray(ips);
					// A null reply ends the task with false before the second reply is awaited.
					if (all == null) {
						return false;
					}
					Reader r = new Reader(all);

					short cmd = r.readShort();
					System.out.println("cmd :" + cmd);
					switch (cmd) {
					case 1:
						// 文件下载
						RecordFile mf = file;

						// The first byte goes into the record's resType; the second byte, held
						// locally, decides whether a file body follows.
						mf.resType = r.readByte();// 头
						byte resType = r.readByte();
						System.out.println(r.readUnicode());
						System.out.println(resType);

						// Only when this byte is 0 are the checksum and data read, applied and
						// saved; any other value leaves the loaded cache as it was.
						if (resType == 0)// file
						{
							mf.crc32 = r.readInt();
							byte[] result = r.readArray();

							// 存储文件
							Database.getIns().readGlobalData(new Reader(result));
							mf.data = result;
							System.out.println(r.rindex + " " + r.readData.length);
							// Saving happens after the new data is applied, so the record holds
							// the same bytes that were just read.
							mf.save();
						}
						break;
					case 10:
						// 获取当前时间
						long time = r.readLong();
						Database.getIns().netTime = time;
						break;
					default:
						System.out.println("error:" + cmd);
						break;
					}

				}
				con.close();
				System.out.println(" 11-------------");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void stopImpl() {
		con.close();
	}

}
