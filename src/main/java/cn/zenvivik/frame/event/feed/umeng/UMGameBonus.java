/*
 * Reports a bonus to UMengSDK in one of two shapes selected by type: a money bonus with a coin
 * amount and a trigger, or an item bonus with an item, a count, a price and a trigger. Every
 * numeric field holds a variable id, not a value, and doEvent resolves each one through
 * Database.getIns().gVar before calling the matching UMBonus overload. writeObject, readObject and
 * copy all branch on type the same way, so only the fields of the active shape are serialized and
 * copied.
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

public class UMGameBonus extends Event
{
	//奖励类型
	public int type;
	//触发
	public static final int BONUS_MONEY = 0;
	//触发者是道具
	public static final int BONUS_PROPS = 1;
	
	/**
	 * Variable ids for the money shape, each serialized as a short.
	 */
	public int coin;
	public int triggerMoney;
    /**
     * Variable ids for the item shape, each serialized as a short.
     */
    public int item;
    public int num;
    public int price;
    public int triggerProps;
	
	@Override
    public int getEventType()
	{
		return 1135;
	}
	
	@Override
    public void writeObject(Writer dos) throws IOException
	{
	    writeExtendCmd(dos, getEventType());
	    // type goes first, as a short, so that readObject can choose which fields follow; a type
	    // other than the two constants writes nothing more.
	    dos.writeShort(type);
	    switch (type)
        {
        case BONUS_MONEY:
            dos.writeShort(coin);
            dos.writeShort(triggerMoney);
            break;
        case BONUS_PROPS:
            dos.writeShort(item);
            dos.writeShort(num);
            dos.writeShort(price);
            dos.writeShort(triggerProps);
            break;
        }
	}
	@Override
    public void readObject(Reader dis) throws IOException
	{
	    type = dis.readShort();
	    switch (type)
        {
        case BONUS_MONEY:
            coin = dis.readShort();
            triggerMoney = dis.readShort();
            break;
        case BONUS_PROPS:
            item = dis.readShort();
            num = dis.readShort();
            price = dis.readShort();
            triggerProps = dis.readShort();
            break;
        }
	}

	@Override
    public void doEvent(Database engine, EventActor self, EventGroup block)
	{
        switch (type)
        {
        case BONUS_MONEY:
            // The engine parameter is not used here; values come from the Database singleton
            // instead.
            double con = Database.getIns().gVar( coin );
            int trigg = (int) Database.getIns().gVar( triggerMoney );
            UMengSDK.getIns().UMBonus(con,trigg);
            break;
        case BONUS_PROPS:
            // The item value is cast to int and then turned into a decimal string, so a value of
            // 12 is sent as "12".
            String ite =  (int) Database.getIns().gVar( item ) + "";
            int number = (int) Database.getIns().gVar( num );
            double pri = Database.getIns().gVar( price );
            int trigger = (int) Database.getIns().gVar( triggerProps );
            UMengSDK.getIns().UMBonus(ite,number,pri,trigger);
            break;
        }
	     block.next();
	}

	@Override
    public Event copy()
	{
	    UMGameBonus um = new UMGameBonus();
	    um.type = type;
	    switch (type)
        {
        case BONUS_MONEY:
            um.coin = coin;
            um.triggerMoney = triggerMoney;
            break;
        case BONUS_PROPS:
            um.item = item;
            um.num = num;
            um.price = price;
            um.triggerProps = triggerProps;
            break;
        }    
	    return um;
	}

}
