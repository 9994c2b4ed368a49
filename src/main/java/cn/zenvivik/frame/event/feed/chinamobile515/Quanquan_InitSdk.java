/*
 * Script event that initializes the community SDK through the ChinaMobile515 instance using five
 * configured strings, then continues the event group. After the type 1046 header the stream holds
 * a version byte and then appName, key, secret, appId and packageName, which readObject reads back
 * in the same order. Every string field defaults to empty, so a freshly built event writes empty
 * strings rather than nulls.
 */
package cn.zenvivik.frame.event.feed.chinamobile515;

import cn.zenvivik.extend.ChinaMobile515;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Quanquan_InitSdk extends Event{
	public String appName = "";						//社区SDK发布的应用名称
	public String key = "";							//社区SDK领取的应用凭证
	public String secret = "";						//社区SDK领取的应用密钥
	public String appId = "";						//社区SDK发布的应用id
	public String packageName = "";					//社区SDK发布的应用包名
	public byte version;
	
	@Override
	public int getEventType() {
		return 1046;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(appName);
		dos.writeString(key);
		dos.writeString(secret);
		dos.writeString(appId);
		dos.writeString(packageName);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		appName = dis.readString();
		key = dis.readString();
		secret = dis.readString();
		appId = dis.readString();
		packageName = dis.readString();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The arguments follow the serialized field order, and the call's outcome is not checked
		// before block.next().
		ChinaMobile515.getIns().nativeInitializeCommunitySDK(appName, key, secret, appId, packageName);
		block.next();
	}

	@Override
	public Event copy() {
		Quanquan_InitSdk event = new Quanquan_InitSdk();
		event.appName = appName;
		event.key = key;
		event.secret = secret;
		event.appId = appId;
		event.packageName = packageName;
		return event;
	}

}
