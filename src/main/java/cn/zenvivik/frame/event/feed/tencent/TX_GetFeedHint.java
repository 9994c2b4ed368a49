/*
 * A script condition that asks TX.getFeedHint with the stored hint and request ids and returns its
 * boolean answer from handleEvent. writeInfo and readInfo stream a version byte and the two ints
 * in the same order. getCopy makes a separate event with the same values.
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
 * Conditional event on TX.getFeedHint; hintId and requestId are passed as-is.
 */
public class TX_GetFeedHint extends BaseIfElse
{
    public byte version = 0;
    public int hintId;
    public int requestId;

    public TX_GetFeedHint()
    {
    }

    @Override
    public int getEventType()
    {
        // This type code identifies the event in the stream, so it must stay distinct from the
        // other event codes, such as 1001 and 1003.
        return 1002;
    }

    @Override
    public void writeInfo( Writer dos )
            throws IOException
    {
        dos.writeByte( version );
        dos.writeInt( hintId );
        dos.writeInt( requestId );
    }

    @Override
    public void readInfo( Reader dis )
            throws IOException
    {
        version = dis.readByte();
        hintId = dis.readInt();
        requestId = dis.readInt();
    }

    @Override
    public boolean handleEvent( Database engine, EventActor owner, EventGroup block )
    {
        return TX.getFeedHint( hintId, requestId );
    }

    @Override
    public BaseIfElse getCopy()
    {
        final TX_GetFeedHint event = new TX_GetFeedHint();
        event.version = version;
        event.hintId = hintId;
        event.requestId = requestId;
        return event;
    }

}
