/*
 * Either launches WeiXin through nativeStartWeiXin or starts a share through nativeUMengShare,
 * depending on isStartWeiXin. Content and jump address are textPool indices resolved at run time,
 * while wxid is kept as a literal string. Fields are serialized after a type header in one order
 * shared by writeObject and readObject, and copy duplicates all of them.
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

public class UMeng_Share extends Event {

	public byte version=0;
//默认面板-控制是否打开默认的分享面板
	public boolean isDefaultPanel =false;
//文字
	public boolean isConetet =false;
//原生微信
	public boolean isWX =false;
//朋友圈
	public boolean isPYQ =false;
	public boolean isQQFriend =false;
	public boolean isQQ =false;
//腾讯微博
	public boolean isTX =false;
//新浪微博
	public boolean isSina =false;
	public boolean isDB =false;
//人人网
	public boolean isRR =false;
//变量-分享结果
	public int result;
//字符串常量-跳转网址
	public int jumpUrl;
//字符串常量-分享内容
	public int shareContent;
//微信号
	public String wxid;
//开关-选中时直接启动微信，否则进行分享
	public boolean isStartWeiXin = false;

	@Override
	public int getEventType() {
		return 1028;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		this.writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeBoolean(isDefaultPanel);
		dos.writeBoolean(isConetet);
		dos.writeBoolean(isWX);
		dos.writeBoolean(isPYQ);
		dos.writeBoolean(isQQ);
		dos.writeBoolean(isTX);
		dos.writeBoolean(isSina);
		dos.writeBoolean(isDB);
		dos.writeBoolean(isRR);
		// isQQFriend is written after isRR rather than in declaration order; readObject reads it
		// at the same position, so both sides must change together.
		dos.writeBoolean(isQQFriend);
		dos.writeInt(result);
		dos.writeInt(jumpUrl);
		dos.writeInt(shareContent);
		// wxid is the only string field, written and read through writeString and readString.
		dos.writeString(wxid);
		dos.writeBoolean(isStartWeiXin);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version=dis.readByte();
		this.isDefaultPanel=dis.readBoolean();
		this.isConetet=dis.readBoolean();
		this.isWX=dis.readBoolean();
		this.isPYQ=dis.readBoolean();
		this.isQQ=dis.readBoolean();
		this.isTX=dis.readBoolean();
		this.isSina=dis.readBoolean();
		this.isDB=dis.readBoolean();
		this.isRR=dis.readBoolean();
		this.isQQFriend=dis.readBoolean();
		this.result=dis.readInt();
		this.jumpUrl=dis.readInt();
		this.shareContent=dis.readInt();
		this.wxid=dis.readString();
		this.isStartWeiXin=dis.readBoolean();
	}


	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {

		// Both lookups run before the branch, so shareContent and jumpUrl must be valid indices
		// even when only launching.
		String content = Database.getIns().textPool[shareContent];
		String jump = Database.getIns().textPool[jumpUrl];
		
		System.out.println("UMengShare: "+content+" "+jump+" "+wxid+" "+isStartWeiXin);

		// When set, only wxid is used; the channel flags, content, jump address and result are
		// ignored.
		if(isStartWeiXin){			
			UMengSDK.getIns().nativeStartWeiXin(wxid);
		}else {
			// Channel flags are passed in the order WX, PYQ, QQFriend, QQ, TX, Sina, RR, DB, which
			// differs from the serialized order.
			UMengSDK.getIns().nativeUMengShare(wxid, content,
					jump,
					isWX, isPYQ, isQQFriend, isQQ, isTX, isSina,isRR,isDB,
					isConetet, isDefaultPanel, result);
		}

		block.next();
	}

	@Override
	public Event copy() {
		UMeng_Share us= new UMeng_Share();
		us.version=this.version;
		us.isDefaultPanel=this.isDefaultPanel;
		us.isConetet=this.isConetet;
		us.isDB=this.isDB;
		us.isPYQ=this.isPYQ;
		us.isQQFriend=this.isQQFriend;
		us.isQQ=this.isQQ;
		us.isRR=this.isRR;
		us.isSina=this.isSina;
		us.isTX=this.isTX;
		us.isWX=this.isWX;
		us.jumpUrl=this.jumpUrl;
		us.result=this.result;
		us.shareContent=this.shareContent;
		us.wxid=this.wxid;
		us.isStartWeiXin=this.isStartWeiXin;
		return us;
	}
}
