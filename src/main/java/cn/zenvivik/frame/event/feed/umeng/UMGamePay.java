/*
 * Reports a payment to UMengSDK either as a plain money payment or as a payment for an item,
 * selected by type. Every numeric field is a variable id, and doEvent resolves them through
 * Database.getIns().gVar into the arguments of UMPay or UMPayForProps before it advances the
 * block. writeObject, readObject and copy branch on type in the same order: after the type short
 * they handle three shorts for a money payment and five for an item payment.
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

public class UMGamePay extends Event
{
    public int type;
    public static final int PAY_MONENY = 0;
    public static final int PAY_PROPS  = 1;
    
    /**
     * Variable ids used when type is PAY_MONENY.
     */
    public int money;
    public int number;
    public int source;
    
    /**
     * Variable ids used when type is PAY_PROPS.
     */
    public int moneyProsp;
    public int itemId;
    public int numberProsp;
    public int priceProsp;
    public int sourceProsp;
    
    
	@Override
    public int getEventType()
	{
		return 1133;
	}
	
	@Override
    public void writeObject(Writer dos) throws IOException
	{
	    writeExtendCmd(dos, getEventType());
	    dos.writeShort(type);
	    // The field order in each case must match readObject exactly; any mismatch would shift
	    // every short read after it.
	    switch (type)
        {
        case PAY_MONENY:
            dos.writeShort(money);
            dos.writeShort(number);
            dos.writeShort(source);
            break;
            
        case PAY_PROPS:
            dos.writeShort(moneyProsp);
            dos.writeShort(itemId);
            dos.writeShort(numberProsp);
            dos.writeShort(priceProsp);
            dos.writeShort(sourceProsp);
            break;
        }
	        
	}
	@Override
    public void readObject(Reader dis) throws IOException
	{
	    type = dis.readShort();
	    switch (type)
        {
        case PAY_MONENY:
            money = dis.readShort();
            number = dis.readShort();
            source = dis.readShort();
            break;
            
        case PAY_PROPS:
            moneyProsp = dis.readShort();
            itemId = dis.readShort();
            numberProsp = dis.readShort();
            priceProsp = dis.readShort();
            sourceProsp = dis.readShort();
            break;
        }

	}
	@Override
    public void doEvent(Database engine, EventActor self, EventGroup block)
	{
	    switch (type)
        {
        case PAY_MONENY:
            double payMoney = (double)Database.getIns().gVar(money);
            // The coin figure is the looked-up money multiplied by 20000, so a money value of 3
            // gives 60000.0.
            double payCoin = payMoney*20000;
            int paySource = (int)Database.getIns().gVar(source);
            UMengSDK.getIns().UMPay(payMoney,payCoin,paySource);
            break;
            
        case PAY_PROPS:
            double propsMoney = (double)Database.getIns().gVar(moneyProsp);
            // The item id value is cast to int and sent as a string, so 42 is sent as "42".
            String propsItem = (int)Database.getIns().gVar(itemId) + "";
            int propsNumber = (int)Database.getIns().gVar(numberProsp);
            double propsPrice = Database.getIns().gVar(priceProsp);
            int propsSource = (int)Database.getIns().gVar(sourceProsp);
            UMengSDK.getIns().UMPayForProps(propsMoney,propsItem,propsNumber,propsPrice,propsSource);
            break;
        }	    
	    block.next();
	}
	@Override
    public Event copy()
	{
	    UMGamePay um = new UMGamePay();
	    um.type = type;
	    switch (type)
        {
        case PAY_MONENY:
            um.money = money;
            um.number = number;
            um.source = source;
            break;
            
        case PAY_PROPS:
            um.moneyProsp = moneyProsp;
            um.itemId = itemId;
            um.numberProsp = numberProsp;
            um.priceProsp = priceProsp;
            um.sourceProsp = sourceProsp;
            break;
        }
	    return um;
	}

}
