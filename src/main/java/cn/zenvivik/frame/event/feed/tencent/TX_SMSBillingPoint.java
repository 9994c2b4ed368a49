/*
 * A script condition whose result is TX.sendSMSCB for the stored variable id, returned directly by
 * handleEvent. Only a version byte and the short varId are streamed, read back in the same order,
 * and getCopy duplicates both.
 */
package cn.zenvivik.frame.event.feed.tencent;

import cn.zenvivik.extend.TX;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * Conditional event on TX.sendSMSCB; varId is passed as-is.
 */
public class TX_SMSBillingPoint extends BaseIfElse
{
    public byte version = 0;
    /**
     * Handed to TX.sendSMSCB unchanged; this class never reads or writes the variable itself.
     */
    public short varId;

    public TX_SMSBillingPoint()
    {
    }

    @Override
    public int getEventType()
    {
        return 1003;
    }

    @Override
    public void writeInfo( Writer dos )
            throws IOException
    {
        dos.writeByte( version );
        dos.writeShort( varId );
    }

    @Override
    public void readInfo( Reader dis )
            throws IOException
    {
        version = dis.readByte();
        varId = dis.readShort();
    }

    @Override
    public boolean handleEvent( Database engine, EventActor owner, EventGroup block )
    {
        return TX.sendSMSCB( varId );
    }

    @Override
    public BaseIfElse getCopy()
    {
        final TX_SMSBillingPoint event = new TX_SMSBillingPoint();
        event.version = version;
        event.varId = varId;
        return event;
    }

}
