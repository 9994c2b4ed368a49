/*
 * A conditional event that asks TX to open its game center at a stored page and returns the
 * boolean outcome from handleEvent instead of advancing a block itself. Its payload is two bytes:
 * writeInfo writes version then pageid, readInfo reads them back in that order, and getCopy
 * duplicates both fields.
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

public class TX_OpenGameCenter extends BaseIfElse
{
    public byte version = 0;
    public byte pageid;

    public TX_OpenGameCenter()
    {
    }

    @Override
    public int getEventType()
    {
        return 1004;
    }

    @Override
    public void writeInfo( Writer dos )
            throws IOException
    {
        dos.writeByte( version );
        dos.writeByte( pageid );
    }

    @Override
    public void readInfo( Reader dis )
            throws IOException
    {
        version = dis.readByte();
        pageid = dis.readByte();
    }

    @Override
    public boolean handleEvent( Database engine, EventActor owner, EventGroup block )
    {
        // The result of TX.openGameCenter is returned unchanged, and pageid is passed as stored
        // rather than looked up through the database.
        return TX.openGameCenter( pageid );
    }

    @Override
    public BaseIfElse getCopy()
    {
        final TX_OpenGameCenter event = new TX_OpenGameCenter();
        event.version = version;
        event.pageid = pageid;
        return event;
    }

}
