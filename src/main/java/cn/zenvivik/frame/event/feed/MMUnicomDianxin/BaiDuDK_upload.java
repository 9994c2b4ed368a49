/*
 * Reports a score as a scripted event. It carries three direct values (score, resultId,
 * uploadResult) and ten variable indices. The indices cover money, pay, three item counts, time
 * and four backups. doEvent reads each indexed variable from engine.gVar. It then passes
 * everything to MMUnicomDianxin's nativeDuokuUploadScore and advances the group.
 */
package cn.zenvivik.frame.event.feed.MMUnicomDianxin;

import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BaiDuDK_upload extends Event {

	public int version;
	public int score;
	public int resultId;
	/**
	 * money through backup4 hold variable indices, not the values themselves. doEvent resolves
	 * them at run time.
	 */
	public int money;
	public int totalPay;
	public int speedUpNum;
	public int missileNum;
	public int defendNum;
	public int time;
	public int backup1;
	public int backup2;
	public int backup3;
	public int backup4;
	public int uploadResult;

	@Override
	public int getEventType() {
		return 1102;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		// Thirteen shorts follow the version byte in this order, and readObject must read them in
		// the same sequence. Because each one goes through readShort, it must fit in 16 bits to
		// survive.
		dos.writeShort(score);
		dos.writeShort(resultId);
		dos.writeShort(money);
		dos.writeShort(totalPay);
		dos.writeShort(speedUpNum);
		dos.writeShort(missileNum);
		dos.writeShort(defendNum);
		dos.writeShort(time);
		dos.writeShort(backup1);
		dos.writeShort(backup2);
		dos.writeShort(backup3);
		dos.writeShort(backup4);
		dos.writeShort(uploadResult);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		score = (int) dis.readShort();
		resultId = (int) dis.readShort();
		money = (int) dis.readShort();
		totalPay = (int) dis.readShort();
		speedUpNum = (int) dis.readShort();
		missileNum = (int) dis.readShort();
		defendNum = (int) dis.readShort();
		time = (int) dis.readShort();
		backup1 = (int) dis.readShort();
		backup2 = (int) dis.readShort();
		backup3 = (int) dis.readShort();
		backup4 = (int) dis.readShort();
		uploadResult = (int) dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// Each index is turned into its current variable value and narrowed to int. For example,
		// money = 5 sends (int) engine.gVar(5), not 5.
		int tempMoney = (int) engine.gVar(money);
		int tempTotalPay = (int) engine.gVar(totalPay);
		int tempSpeedUpNum = (int) engine.gVar(speedUpNum);
		int tempMissileNum = (int) engine.gVar(missileNum);
		int tempDefendNum = (int) engine.gVar(defendNum);
		int tempTime = (int) engine.gVar(time);
		int tempBackup1 = (int) engine.gVar(backup1);
		int tempBackup2 = (int) engine.gVar(backup2);
		int tempBackup3 = (int) engine.gVar(backup3);
		int tempBackup4 = (int) engine.gVar(backup4);
		// score, resultId and uploadResult are passed as stored, without a gVar lookup.
		MMUnicomDianxin.getIns().nativeDuokuUploadScore(score, resultId, tempMoney, tempTotalPay, tempSpeedUpNum,
				tempMissileNum, tempDefendNum, tempTime, tempBackup1, tempBackup2, tempBackup3, tempBackup4,
				uploadResult);
		
		block.next();
	}

	@Override
	public Event copy() {
		// Every field is copied, so the clone resolves the same variable indices when it runs.
		BaiDuDK_upload dk = new BaiDuDK_upload();
		dk.version = version;
		dk.score = score;
		dk.resultId = resultId;
		dk.money = money;
		dk.totalPay = totalPay;
		dk.speedUpNum = speedUpNum;
		dk.missileNum = missileNum;
		dk.defendNum = defendNum;
		dk.time = time;
		dk.backup1 = backup1;
		dk.backup2 = backup2;
		dk.backup3 = backup3;
		dk.backup4 = backup4;
		dk.uploadResult = uploadResult;
		return dk;
	}

}
