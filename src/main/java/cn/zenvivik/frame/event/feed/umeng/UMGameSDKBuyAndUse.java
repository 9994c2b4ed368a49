/*
 * Reports an item purchase or an item use to UMengSDK, selected by type. Each case has its own
 * three variable ids for item, count and price, stored as ints but serialized as shorts after the
 * type short. doEvent resolves the active three through Database.getIns().gVar, calls UMBuy or
 * UMUse and then advances the block. writeObject, readObject and copy follow the same type switch,
 * so the fields of the inactive case are never written, read or copied.
 */
package cn.zenvivik.frame.event.feed.umeng;

import cn.zenvivik.extend.UMengSDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class UMGameSDKBuyAndUse extends Event
{

	public int type;
	/**
	 * Values of type; BUY selects the buy fields and USE selects the use fields.
	 */
	public static final int BUY = 0;
	public static final int USE = 1;

	public int buyItem;
	public int buyNumber;
	public int buyPrice;

	public int useItem;
	public int useNumber;
	public int usePrice;

	@Override
    public int getEventType()
	{
		return 1134;

	}

	@Override
    public void writeObject(Writer dos) throws IOException
	{
	    writeExtendCmd(dos, getEventType());
	    dos.writeShort(type);
	    // Any other type writes only the type short, and readObject then reads nothing more, so
	    // the stream stays aligned.
	    switch (type)
        {
        case BUY:
            dos.writeShort(buyItem);
            dos.writeShort(buyNumber);
            dos.writeShort(buyPrice);
            break;
        case USE:
            dos.writeShort(useItem);
            dos.writeShort(useNumber);
            dos.writeShort(usePrice);
            break;
        }
	}
	@Override
    public void readObject(Reader dis) throws IOException
	{
	    type = dis.readShort();
	    switch (type)
        {
        case BUY:
            buyItem = dis.readShort();
            buyNumber = dis.readShort();
            buyPrice = dis.readShort();
            break;
        case USE:
            useItem = dis.readShort();
            useNumber = dis.readShort();
            usePrice = dis.readShort();
            break;
        }	    
	}
	@Override
    public void doEvent(Database engine, EventActor self, EventGroup block)
	{
	    switch (type)
        {
        case BUY:
            // The item value is cast to int and sent as a decimal string, so 8 is sent as "8",
            // while the price goes over as the looked-up value without a cast.
            String buyID = (int)Database.getIns().gVar( buyItem ) + "";
            int buyNum = (int)Database.getIns().gVar( buyNumber );
            double buyPri = Database.getIns().gVar( buyPrice );
            UMengSDK.getIns().UMBuy(buyID,buyNum,buyPri);
            break;
        case USE:
            String useID = (int)Database.getIns().gVar( useItem ) + "";
            int useNum = (int)Database.getIns().gVar( useNumber );
            double usePri = Database.getIns().gVar( usePrice );
            UMengSDK.getIns().UMUse(useID,useNum,usePri);
            break;
        }
	    // block.next() runs whatever the type, including a type that matched no case.
	    block.next();
	}
	@Override
    public Event copy()
	{
        UMGameSDKBuyAndUse um = new UMGameSDKBuyAndUse();
	    um.type = type;
	    switch (type)
        {
        case BUY:
            um.buyItem = buyItem;
            um.buyNumber = buyNumber;
            um.buyPrice = buyPrice;
            break;
        case USE:
            um.useItem = useItem;
            um.useNumber = useNumber;
            um.usePrice =usePrice;
            break;
        }
	    return um;
	}

}
