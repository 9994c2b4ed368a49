/*
 * Reports analytics calls to UMengSDK from a script event, driven by three independent flags: a
 * common event, a labelled event whose label is a game variable, and a key-value event with up to
 * five variable-backed parameters. Text ids are resolved through Database.getIns().textPool and
 * variable ids through engine.gVar. Fields come from readObject and go back out through
 * writeObject in one shared order after a type header, and copy duplicates them for reuse. doEvent
 * always ends with block.next() so the group moves on.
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

public class UMeng extends Event {

	/**
	 * Stored right after the header; readObject restores it, but doEvent never consults it.
	 */
	public byte version=0;
	/**
	 * Index into textPool giving the common event's name; used only when isCE is set.
	 */
	public int                     commonEventid;
	public int                     labelEventid;
	/**
	 * A variable id, not a text index: the variable's value, cast to int, becomes the label text.
	 */
	public int                     labelEventLabel;
	public int                     eventid;
	/**
	 * The flags are not exclusive; doEvent can fire any combination, always in the order common,
	 * label, key-value.
	 */
	public boolean                 isCE   =false;
	public boolean                 isLE    =false;
	public boolean                 isKVE =false;
	/**
	 * Pairs 1 to 5 each hold a variable id (paramIdN) whose value becomes the parameter value and
	 * a textPool index (paramNameIdN) for its key.
	 */
	public short                paramId1;
	public int                     paramNameId1;
	public short                paramId2;
	public int                     paramNameId2;
	public short                paramId3;
	public int                     paramNameId3;
	public short                paramId4;
	public int                     paramNameId4;
	public short                paramId5;
	public int                     paramNameId5;

	@Override
	public int getEventType() {
		return 1022;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// Fields follow the header in exactly the order readObject consumes them, so reordering
		// one side alone shifts every later field.
		this.writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeInt(commonEventid);
		dos.writeInt(labelEventid);
		dos.writeInt(this.labelEventLabel);
		dos.writeInt(this.eventid);

		dos.writeBoolean(this.isCE);
		dos.writeBoolean(this.isLE);
		dos.writeBoolean(this.isKVE);

		// Each pair is stored name index first, then variable id, which is the reverse of their
		// declaration order.
		dos.writeInt(this.paramNameId1);
		dos.writeShort(this.paramId1);

		dos.writeInt(this.paramNameId2);
		dos.writeShort(this.paramId2);

		dos.writeInt(this.paramNameId3);
		dos.writeShort(this.paramId3);

		dos.writeInt(this.paramNameId4);
		dos.writeShort(this.paramId4);

		dos.writeInt(this.paramNameId5);
		dos.writeShort(this.paramId5);

	}

	@Override
	public void readObject(Reader dis) throws IOException {
		// Reading starts at the version byte, so the header written by writeExtendCmd is not read
		// here.
		this.version=dis.readByte();
		this.commonEventid=dis.readInt();
		this.labelEventid=dis.readInt();
		this.labelEventLabel=dis.readInt();
		this.eventid=dis.readInt();

		this.isCE=dis.readBoolean();
		this.isLE=dis.readBoolean();
		this.isKVE=dis.readBoolean();

		this.paramNameId1=dis.readInt();
		this.paramId1=dis.readShort();

		this.paramNameId2=dis.readInt();
		this.paramId2=dis.readShort();

		this.paramNameId3=dis.readInt();
		this.paramId3=dis.readShort();

		this.paramNameId4=dis.readInt();
		this.paramId4=dis.readShort();

		this.paramNameId5=dis.readInt();
		this.paramId5=dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {

		if (isCE) {
			String commonEventId = Database.getIns().textPool[commonEventid];

			UMengSDK.getIns().nativeUMengCommon(commonEventId);
		}
		if (isLE) {
			String labelEventId = Database.getIns().textPool[labelEventid];
			// Example: if variable 12 holds 5 and labelEventLabel is 12, the label sent is "5".
			int eventLabel = (int) engine.gVar(labelEventLabel);

			String labelEventParam = "" + eventLabel;
			UMengSDK.getIns().nativeUMengLabel(labelEventId, labelEventParam);
		}

		if (isKVE) {
			String KVEventId = Database.getIns().textPool[eventid];
			String paramKey1 = null;
			String paramKey2 = null;
			String paramKey3 = null;
			String paramKey4 = null;
			String paramKey5 = null;

			String paramValue1 = null;
			String paramValue2 = null;
			String paramValue3 = null;
			String paramValue4 = null;
			String paramValue5 = null;

			// a parameter id of 0 means the key/value pair is unused
			if (paramId1 != 0) {
				// Example: paramId1 = 7 holding 42 with paramNameId1 = 3 gives key textPool[3] and
				// value "42".
				paramKey1 = Database.getIns().textPool[paramNameId1];
				int paramValue11 = (int) engine.gVar(paramId1);
				paramValue1 = paramValue11 + "";
			}
			if (paramId2 != 0) {
				paramKey2 = Database.getIns().textPool[paramNameId2];
				int paramValue22 = (int) engine.gVar(paramId2);
				paramValue2 = paramValue22 + "";
			}
			if (paramId3 != 0) {
				paramKey3 = Database.getIns().textPool[paramNameId3];
				int paramValue33 = (int) engine.gVar(paramId3);
				paramValue3 = paramValue33 + "";
			}
			if (paramId4 != 0) {
				paramKey4 = Database.getIns().textPool[paramNameId4];
				int paramValue44 = (int) engine.gVar(paramId4);
				paramValue4 = paramValue44 + "";
			}
			if (paramId5 != 0) {
				paramKey5 = Database.getIns().textPool[paramNameId5];
				int paramValue55 = (int) engine.gVar(paramId5);
				paramValue5 = paramValue55 + "";
			}

			// Unused pairs arrive as a null key and a null value, so the SDK always receives all
			// five slots in order.
			UMengSDK.getIns().nativeUMengKV(KVEventId, paramKey1, paramValue1,
					paramKey2, paramValue2, paramKey3, paramValue3, paramKey4,
					paramValue4, paramKey5, paramValue5);
		}
		// Reached even when all three flags are false, so the event still passes control on.
		block.next();
	}

	@Override
	public Event copy() {
		UMeng event=new UMeng();

		event.commonEventid = this.commonEventid;
		event.labelEventid=this.labelEventid;
		event.labelEventLabel=this.labelEventLabel;
		event.eventid=this.eventid;

		event.isCE=this.isCE;
		event.isLE=this.isLE;
		event.isKVE=this.isKVE;

		event.paramId1=this.paramId1;
		event.paramNameId1=this.paramNameId1;

		event.paramId2=this.paramId2;
		event.paramNameId2=this.paramNameId2;

		event.paramId3=this.paramId3;
		event.paramNameId3=this.paramNameId3;

		event.paramId4=this.paramId4;
		event.paramNameId4=this.paramNameId4;

		event.paramId5=this.paramId5;
		event.paramNameId5=this.paramNameId5;

		return event;
	}
}
