/*
 * Conditional event that tries to send a text message and reports whether it went out. id and
 * content are text-table indices, resolved through engine.getText into the recipient and the
 * message body and then passed to SMS.sendSMS; the boolean that handleEvent returns is the branch
 * result.
 */
package cn.zenvivik.frame.event.sms;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.sms.SMS;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SMSSend extends BaseIfElse {

	public byte version=0;
	public int id=0;
	public int content=0;
	public String constName1="<空>";
	public String constName2="<空>";
	
	@Override
	public int getEventType() {
		return 101;
	}
	
	@Override
	public void writeInfo(Writer dos) throws IOException {
		dos.writeByte(version);
		dos.writeShort(id);
		dos.writeShort(content);
	}
	
	@Override
	public void readInfo(Reader dis) throws IOException {
		version=dis.readByte();
		id=dis.readShort();
		content=dis.readShort();
	}
	@Override
	public BaseIfElse getCopy() {
		SMSSend event=new SMSSend();
		event.version=this.version;
		event.id=this.id;
		event.content=this.content;
		return event;
	}
	@Override
	public boolean handleEvent(Database engine, EventActor owner, EventGroup block) {
		
		boolean sendSMS;
		
		// Index 0 means unset, so a missing recipient or body yields false without calling SMS at
		// all.
		if(id==0||content==0){
			sendSMS=false;
		}else{
			String realId=engine.getText(id);
			String realContent=engine.getText(content);
			sendSMS = SMS.sendSMS(realId,realContent);
		}
		return sendSMS;
	}
}
