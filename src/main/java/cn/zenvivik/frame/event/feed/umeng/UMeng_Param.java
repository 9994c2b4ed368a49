/*
 * Forwards three stored integers to UMengSDK.nativeUMengParam when run, then lets the group
 * continue. The integers are serialized after a type header and version byte, in the same order in
 * writeObject and readObject.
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

public class UMeng_Param extends Event {

	public byte version=0;
	public int paramGet;
	public int paramInt;
	public int paramTxt;

	@Override
	public int getEventType() {
		return 1029;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		this.writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeInt(paramGet);
		dos.writeInt(paramInt);
		dos.writeInt(paramTxt);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version=dis.readByte();
		this.paramGet=dis.readInt();
		this.paramInt=dis.readInt();
		this.paramTxt=dis.readInt();
	}


	public String constName = "<空>";
	public String constStrName = "<空>";

	@Override
	public void doEvent(Database engine, EventActor owner,EventGroup block){
		
		System.out.println("UMeng param: ");
		
		// The three values go to the SDK as raw ints, with no textPool or gVar lookup.
		UMengSDK.getIns().nativeUMengParam(paramGet, paramInt, paramTxt);

		block.next();
	}


	@Override
	public Event copy() {
		// Every serialized field is copied, including version.
		UMeng_Param up = new UMeng_Param();
		up.version=this.version;
		up.paramGet=this.paramGet;
		up.paramInt=this.paramInt;
		up.paramTxt=this.paramTxt;
		return up;
	}


}
