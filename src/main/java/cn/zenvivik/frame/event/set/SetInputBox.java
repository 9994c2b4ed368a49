/*
 * Event with type code 116 that zeros the global variable numbered result and then passes the
 * input settings, including that variable number, to the global Input object's getInput. inputType
 * selects which settings are serialized and copied. DIALOG carries the title, button names, length
 * and default text, INPUTCHAR carries popLen and popDefaultString, and any other type carries
 * none.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.io.Input;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

// 弹出键盘
public class SetInputBox   extends Event{
	/**
	 * version is not serialized, and only copy carries it.
	 */
	public int version = 0;
    public String title = "";
    /**
     * DIALOG and INPUTNUM share the value 0, and INPUTCHAR and POPWINDOWS share 1, but the
     * switches use only DIALOG and INPUTCHAR.
     */
    public static final int DIALOG = 0;
    public static final int INPUTCHAR = 1;
    public static final int INPUTNONE = 2;
    public int textId = 0;
    public static final int INPUTNUM = 0;
    public static final int POPWINDOWS = 1;
    public String leftBottenName = "0k";
    public String rightBottenName = "Cancel";
    public int len = 0;
    public String defaultString = "";
    public short result = 0;
    public short inputType = 0;
    
    
    public int popLen = 0;
    public String popDefaultString = "";
	
	public int getEventType(){
		return 116;
	}
	
	public void writeObject(Writer dos) throws IOException{
		 dos.writeByte(getEventType());
		 dos.writeShort(textId);
		 dos.writeShort(inputType);
			 // With inputType 2, the record is just the type byte, textId, inputType and result.
			 switch (inputType) {
			 case DIALOG:
				 dos.writeString(title);
				 dos.writeString(leftBottenName);
				 dos.writeString(rightBottenName);
				 dos.writeInt(len);
				 dos.writeString(defaultString);
				 break;
			 case INPUTCHAR:
				 dos.writeInt(popLen);
				 dos.writeString(popDefaultString);
				 break;	
			 default:
				 break;
			 }	 
		 dos.writeShort(result);	
	}

	public void readObject(Reader dis) throws IOException {
			textId = dis.readShort();
			inputType = dis.readShort();
			switch (inputType) {
			case DIALOG:
				title = dis.readString();
				leftBottenName = dis.readString();
				rightBottenName = dis.readString();
				len = dis.readInt();
				defaultString = dis.readString();
				break;
			case INPUTCHAR:
				popLen = dis.readInt();
				popDefaultString = dis.readString();
				break;
			default:
				break;
			}
			result = dis.readShort();
	}
	
	public void doEvent(Database engine,EventActor actor,EventGroup block){

		// The target variable is set to 0 before getInput is called, so getInput starts with it at
		// 0.
		engine.gVarSet(result, 0.0F);
		Input.getGlobal().getInput(title, leftBottenName, rightBottenName, textId, len, defaultString, result, inputType, popLen, popDefaultString);
		
		block.next();
	}
	
	public Event copy(){
		SetInputBox ib = new SetInputBox();
		ib.version = version;
		ib.inputType = inputType;
		ib.textId = textId;
		ib.result = result;
		switch (inputType) {
		case DIALOG:
			ib.len = len;
			ib.defaultString = defaultString;
			ib.title = title;
			ib.leftBottenName = leftBottenName;
			ib.rightBottenName = rightBottenName;
			break;
		case INPUTCHAR:
			ib.popLen = popLen;
			ib.popDefaultString = popDefaultString;
		// INPUTCHAR falls through to default, which only breaks, so it ends the same way a break
		// would.
		default:
			break;
		}
		return ib;
	}
}
