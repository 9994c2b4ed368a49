/*
 * Event with type code 124 that drives the loading bar through one call to LoadingBar's native
 * message method. The type byte chooses between a loading indicator toggled by isOpen and a toast
 * that shows content for a short or long time. That byte also decides which fields writeObject,
 * readObject and copy carry, so the three must keep the same order.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.extend.LoadingBar;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

// OPEN/CLOSE LOADINGBAR
public class DrawLoadingBar extends Event{
	public boolean isOpen;
	public String content;
	public boolean isLongShow;
	public byte type;
	public static final byte DrawLoading = 0;
	public static final byte DrawToast = 1;
	
	public int getEventType(){
		return 124;
	}
	
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());
		dos.writeByte((byte)type);
		// A type other than DrawLoading or DrawToast writes no payload, and doEvent then only
		// calls next.
		switch(type)
		{
		case DrawLoading:
			dos.writeBoolean(isOpen);
			break;
		case DrawToast:
			dos.writeString(content);
			dos.writeBoolean(isLongShow);
			break;
		}
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		switch(type)
		{
		case DrawLoading:
			isOpen = dis.readBoolean();
			break;
		case DrawToast:
			content = dis.readString();
			isLongShow = dis.readBoolean();
			break;
		}
	}
	
	public void doEvent(Database engine,EventActor actor,EventGroup block){
		switch(type)
		{
		case DrawLoading:
			// Open sends code 1 and close sends code 2, both with empty text, while a toast sends
			// code 0 with its content.
			if(isOpen)
				LoadingBar.getIns().nativeSendLoadingBarMsg(type, 1, "", false);
			else
				LoadingBar.getIns().nativeSendLoadingBarMsg(type, 2, "", false);
			break;
		case DrawToast:
			LoadingBar.getIns().nativeSendLoadingBarMsg(type, 0, content, isLongShow);
			break;
		}
		
		
		block.next();
	}
	
	public Event copy(){
		DrawLoadingBar dl = new DrawLoadingBar() ;
		dl.isOpen = isOpen;
		dl.content = content;
		dl.isLongShow = isLongShow;
		dl.type = type;
		return dl;
	}
}
