/*
 * Event that starts a payment through the BaiduPaySDK singleton with a price, a private info
 * string and a result value, and then advances the group. The encoding is the command header
 * followed by the price as an int, the info string, and the result as an int; readObject reads
 * them back in that order.
 */
package cn.zenvivik.frame.event.feed.baidu;

import cn.zenvivik.extend.BaiduPaySDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BaiduPay extends Event {
	public int price;
	public String cpprivateInfo;
	public int result;
	public int waresid;
	public String exorderno;
	public String notifyurl;

	@Override
	public int getEventType() {
		return 1064;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());		
		// The price is written as a raw int, not a text id, so doEvent passes it on without any
		// database lookup.
		dos.writeInt(price);
		dos.writeString(cpprivateInfo);
		dos.writeInt(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException {		
		price = dis.readInt();
		cpprivateInfo = dis.readString();
		result = dis.readInt();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		System.out.println("baidu pay："  + price + " " + cpprivateInfo
				+ " " + result);
		BaiduPaySDK.getIns().nativeBaiduStartPay(price, cpprivateInfo, result);
		block.next();
	}

	@Override
	public Event copy() {
		BaiduPay event = new BaiduPay();
		event.price = price;
		event.cpprivateInfo = cpprivateInfo;
		event.result = result;
		return event;
	}

}
