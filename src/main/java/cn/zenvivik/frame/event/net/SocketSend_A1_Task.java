/*
 * Background task that sends a batch of protocol requests and processes the replies. runImpl
 * connects, writes one buffer built by NetProtocolPool from the protocol ids, then reads one
 * encoded reply per id and passes each to NetProtocolPool.receive. stopImpl closes the connection.
 */
package cn.zenvivik.frame.event.net;

import cn.zenvivik.MyTask;
import cn.zenvivik.net.NetProtocolPool;
import cn.zenvivik.net.SocketConnetion;
import cn.zenvivik.util.Reader;

import java.io.InputStream;
import java.io.OutputStream;

public class SocketSend_A1_Task extends MyTask {

	SocketConnetion con;
	String url;
	int port;
	short[]pids;
	public SocketSend_A1_Task(int key, short id,String url,int port,short[]pids) {
		super(key, id);
		this.url=url;
		this.port=port;
		this.pids=pids;
	}

	public boolean runImpl() {
		con = SocketConnetion.openConection();
		if (con.connect(url, port)) {
			try {
				OutputStream ops = con.getOutputStream();
				InputStream ips = con.getInputStream();
				{
					// 发送
					byte[] data = NetProtocolPool.getIns().send(pids);
					// The whole batch goes out in a single write, built from all the ids at once.
					ops.write(data, 0, data.length);
					
					//获取数据，每个协议一个应答
					for (int i = 0; i < pids.length;i++) {
						// Replies are read in a loop bounded by pids.length; with three ids, three
						// encoded arrays are consumed before closing.
						byte[] all = Reader.readEncodeArray(ips);
						Reader r = new Reader(all);
						NetProtocolPool.getIns().receive(r);
						
					}

				}
				con.close();
				System.out.println(" over -------------");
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
