/*
 * Describes a payment request with three channel codes, three usable flags, a short result id, a
 * charge name, an int price type and a price string. The values are written and read in one fixed
 * order. When run, they are passed unchanged to MMUnicomDianxin's nativePayTianyi, and then the
 * group advances.
 */
package cn.zenvivik.frame.event.feed.MMUnicomDianxin;

import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class MMUnicomTianyiPay extends Event {

	public byte 	version 		= (byte)0;
	public String 	payCode;
	public short 	resultId;
	public boolean isMMUsable 		= true;
	public boolean isUnicomUsable 	= true;
	public boolean isDianxinUsable	= true;
	public String 	payCodeUnicom;
	public String 	payCodeDianXin;
	public String   chargeName;
	/**
	 * priceType is the only int in the payload; it is written with writeInt and read with readInt.
	 */
	public int	 	priceType;
	public String   price;

	public int getEventType() {
		return 1070;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(payCode);
		// resultId is a short here, so it must fit in 16 bits.
		dos.writeShort(resultId);
		dos.writeBoolean(isMMUsable);
		dos.writeBoolean(isUnicomUsable);
		dos.writeBoolean(isDianxinUsable);
		dos.writeString(payCodeUnicom);
		dos.writeString(payCodeDianXin);
		// The three fields after the channel codes extend this layout. readObject reads them last,
		// in the same order.
		dos.writeString(chargeName);
		dos.writeInt(priceType);
		dos.writeString(price);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version 	  	= dis.readByte();
		payCode 	  	= dis.readString();
		resultId        = dis.readShort();
		isMMUsable 		= dis.readBoolean();
		isUnicomUsable 	= dis.readBoolean();
		isDianxinUsable = dis.readBoolean();
		payCodeUnicom 	= dis.readString();
		payCodeDianXin 	= dis.readString();
		chargeName 	    = dis.readString();
		priceType 	    = dis.readInt();
		price 	    	= dis.readString();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// Unlike the other payment event, every string is passed exactly as read, with no
		// engine.getText lookup.
		MMUnicomDianxin.getIns().nativePayTianyi(payCode, payCodeUnicom,payCodeDianXin,resultId,isMMUsable,isUnicomUsable,isDianxinUsable,chargeName,priceType,price);
		block.next();
	}

	@Override
	public Event copy() {
		// Every field is copied, so the clone pays with identical codes, flags and price.
		MMUnicomTianyiPay event = new MMUnicomTianyiPay();
		event.version = version;
		event.payCode = payCode;
		event.resultId = resultId;
		event.isDianxinUsable = isDianxinUsable;
		event.isMMUsable = isMMUsable;
		event.isUnicomUsable = isUnicomUsable;
		event.payCodeUnicom = payCodeUnicom;
		event.payCodeDianXin = payCodeDianXin;
		event.chargeName = chargeName;
		event.priceType = priceType;
		event.price = price;
		return event;
	}

}
