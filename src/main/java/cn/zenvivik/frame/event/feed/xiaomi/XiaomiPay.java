/*
 * Carries a recharge or purchase request, made of a type, a product code, an amount and a result
 * code, and forwards all four to the SDK singleton when run before advancing the group.
 * writeObject writes the extended header and then the four fields. readObject reads the four
 * fields back in the same order without the header.
 */
package cn.zenvivik.frame.event.feed.xiaomi;

import cn.zenvivik.extend.XiaomiSDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class XiaomiPay extends Event{

	 /**充值类型：0表示金币充值，1表示购买道具*/ public int type;  
		/**商品编号*/ public String productCode;  
		/**需支付**/  public int number;  
		/**0表示成功，1表示失败**/  public int result;  
	
	public int getEventType() {
		return 1067;
	}

	public void writeObject(Writer dos) throws IOException {

		// The order type, productCode, number, result is positional and must stay in step with
		// readObject.
		writeExtendCmd(dos, getEventType());
		dos.writeInt(type);
		dos.writeString(productCode);
		dos.writeInt(number);
		dos.writeInt(result);
	}

	public void readObject(Reader dis) throws IOException {

		type = dis.readInt();
		productCode=dis.readString();
		number = dis.readInt();
		result = dis.readInt();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		XiaomiSDK.getIns().navtiveXiaomiPay(type, productCode, number, result);
		block.next();
	}

	/**
	 * The fields are assigned in a different order from serialization, which is harmless because
	 * each assignment is independent.
	 */
	public Event copy() {
		XiaomiPay event = new XiaomiPay();
		event.number = number;
		event.productCode = productCode;
		event.result = result;
		event.type = type;
		return event;
	}

	
}
