/*
 * Carries the fields of a pay request through the event stream and, when run, hands them to the
 * pay SDK singleton before the enclosing group moves on. writeObject emits the extended command
 * header and then seven fields. readObject reads those same seven fields in the same order but
 * does not read the header. copy duplicates every field so a clone can run on its own.
 */
package cn.zenvivik.frame.event.feed.uupay;

import cn.zenvivik.extend.UUCunPaySDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class UUCunPay extends Event{

	/** 游戏名*/ 	public String appName;  
	/** 购买的商品名*/ public String productName;  
	/** 需支付**/  public int amout;  
	/** 0表示点卡支付，1表示微信支付，2表示支付宝支付**/ public int feeType;
	/** 私钥**/  public String secretKey;  
	/** passid**/  public String uupayPassId;  
	/** 0表示成功，1表示失败**/  public int result;  
	
	public int getEventType() {
		return 1060;
	}

	public void writeObject(Writer dos) throws IOException {

		// The field order after the header must match readObject exactly: all values are
		// positional, so swapping two ints or two strings would silently assign them to the wrong
		// fields.
		writeExtendCmd(dos, getEventType());
		dos.writeString(appName);
		dos.writeString(productName);
		dos.writeInt(amout);
		dos.writeInt(feeType);
		dos.writeString(secretKey);
		dos.writeString(uupayPassId);
		dos.writeInt(result);
	}

	public void readObject(Reader dis) throws IOException {

		appName=dis.readString();
		productName=dis.readString();
		amout = dis.readInt();
		feeType = dis.readInt();
		secretKey=dis.readString();
		uupayPassId = dis.readString();
		result =dis.readInt();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The SDK call comes first, so block.next() only runs after the call returns and the
		// following event sees whatever state the call left behind.
		UUCunPaySDK.getIns().navtiveUUCunPay(appName, productName, amout, feeType, secretKey, uupayPassId,result);
		block.next();
	}

	/**
	 * The strings are shared by reference, and that is enough because String is immutable.
	 */
	public Event copy() {
		UUCunPay event = new UUCunPay();
		event.appName = appName;
		event.productName = productName;
		event.amout = amout;
		event.feeType = feeType;
		event.secretKey = secretKey;
		event.uupayPassId = uupayPassId;
		event.result = result;
		return event;
	}

	
}
