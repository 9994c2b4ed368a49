/*
 * Event that frees or preloads resource sets in the database, chosen by the type code, and then
 * continues the block. The type byte is always serialized; moduleId follows it only for
 * ReleaseSpecial, addModuleRes, addFormRes and autoReleaseTime. writeObject and readObject must
 * keep the same case list or the stream will misalign. moduleName and moduleGroupName are not
 * serialized.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.Game;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ReleaseRes extends Event {

	public final static byte ReleaseAll=0;
	public final static byte ReleaseImage=1;
	public final static byte ReleaseFont=2;
	public final static byte ReleaseAnimation=3;
	public final static byte ReleaseSound=4;
	public final static byte ReleaseSpecial=5;
	public final static byte addModuleRes=6;
	public final static byte addMapRes=7;
	public final static byte addFormRes=8;
	public final static byte autoReleaseTime=9;
	
	public byte type=ReleaseAll;
	public short moduleId;
	public String moduleName;
	public String moduleGroupName;
	@Override
	public int getEventType() {
		return 70;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeByte(type);
		// For example, addMapRes writes just the event type byte and 7, while ReleaseSpecial
		// writes those two bytes plus moduleId as a short.
		switch(type){
		case ReleaseSpecial:
		case addModuleRes:
		case addFormRes:
		case autoReleaseTime:
			
			dos.writeShort(moduleId);
			break;
		}
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type=dis.readByte();
		switch(type){
		case ReleaseSpecial:
		case addModuleRes:
		case addFormRes:
		case autoReleaseTime:
			
			moduleId=dis.readShort();
			break;
		}
		
		
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		switch(type){
		case ReleaseAll:
			engine.releaseAllRes();
			break;
		case ReleaseImage:
			engine.releaseAllImage();
			break;
		case ReleaseFont:
			engine.releaseAllFont();
			break;
		case ReleaseAnimation:
			engine.releaseAllAni();
			break;
		case ReleaseSound:
			engine.releaseAllSound();
			break;
		case ReleaseSpecial:
			engine.releaseRes(moduleId);
			break;
		case addModuleRes:
			engine.addModuleRes(moduleId);
			// The three add cases set Game's isDirectRun to true after loading; the release cases
			// leave it alone.
			Game.getIns().isDirectRun=true;
			break;
		case addMapRes:
			engine.addCurMapRes();
			Game.getIns().isDirectRun=true;
			break;
		case addFormRes:
			engine.addFormRes(moduleId);
			Game.getIns().isDirectRun=true;
			break;
		case autoReleaseTime:
			// Here moduleId is passed to autoRelease, so the same field serves as that call's
			// argument.
			engine.autoRelease(moduleId);
			break;
		}
		block.next();
	}

	@Override
	public Event copy() {
		ReleaseRes event=new ReleaseRes();
		event.type=this.type; 
		event.moduleId=this.moduleId;
		event.moduleName=this.moduleName;
		return event;
	}

}
