/*
 * Holds the tuning values for an AI car (speed, chase timing and distances, bomb and block
 * settings) and copies them to and from a binary stream. writeObject and readObject walk one fixed
 * field order, so a change to either list must be made at the same position in the other. A
 * boolean flag decides whether twenty extra short values follow the plain ones.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class AICarConfig {
	public float acc = 5.4f, maxSpeed = 56.3f;
	public short carConfigID;
	public float speed = 1.2f;
	/**
	 * These defaults only last until readObject runs, which overwrites every plain value.
	 */
	public int ChaseKeepTime = 300, ChaseKeepCoolTime = 600, ChaseCheckDistance = 400, ChaseOutDistance = 400;
	// 反弹车是否可以被阻挡
	public boolean isCouldBlocked = true;
	// 炸弹车炸弹等级
	public int BombLv = 1;
	// 每辆车放置炸弹数量
	public int BombCount = 5;
	// 炸弹选车范围，最大最小距离，必须在这范围内才会立刻引爆
	public int BombMaxDistance = 1000, BombMinDistance = 500;
	// 炸弹放置冷却时间
	public int BombSetUpCoolTime = 600;
	// AI出现运维时间
	public int aiWorkTime = 10;
	// 炸弹车追逐次数
	public int chaseTimes = 0;
	// 障碍车 障碍物放置数量
	public int blockNum = 5;
	// 障碍车 障碍物存在时间，AI会停在那边时间思考
	public int blockKeepTime = 1000;
	// 障碍车 障碍物放置的参数若会发生变化的话，该参数有效
	// 简单参数，放置位置编号（对应赛道播放器的Block，后面会破怀掉）
	// 高级参数，放置位置的开始编号，放置的位置必须有道路（并且没有动物和器械占用）
	public int blockParam = 0;
	// 智能配置
	public short varAcc, varmaxSpeed, varCarConfigIndex, varSpeed, varChaseKeepTime, varChaseKeepCoolTime,
			varChaseCheckDistance, varChaseOutDistance, swiIsCouldBlocked, varBombLv, varBombCount,
			varBombMaxDistance, varBombMinDistance, varBombSetUpCoolTime, varAiWorkTime, varchaseTimes, varBlockNum,
			varBlockKeepTime, varBlockParams, varChaseCheckMaxDis;
	/**
	 * When true, the twenty var and swi shorts above follow the plain values in the stream; when
	 * false they are left out, and readObject keeps whatever those fields held before.
	 */
	public boolean isUseVar = false;
	// 障碍车 追踪的时候距离玩家车多大开始检测
	public int chaseCheckMaxDis = 5000;

	/**
	 * Writes the plain values in an order that does not follow the declarations (chaseCheckMaxDis
	 * comes right after blockParam), then the flag, then the twenty shorts only if the flag is
	 * set.
	 */
	public void writeObject(Writer w) throws IOException {
		w.writeFloat(acc);
		w.writeFloat(maxSpeed);
		w.writeShort(carConfigID); 
		w.writeFloat(speed);
		w.writeInt(ChaseKeepTime); 
		w.writeInt(ChaseKeepCoolTime);
		w.writeInt(ChaseCheckDistance);
		w.writeInt(ChaseOutDistance);
		w.writeBoolean(isCouldBlocked);
		w.writeInt(BombLv);
		w.writeInt(BombCount);
		w.writeInt(BombMaxDistance); 
		w.writeInt(BombMinDistance);
		w.writeInt(BombSetUpCoolTime);
		w.writeInt(aiWorkTime);
		w.writeInt(chaseTimes);
		w.writeInt(blockNum);
		w.writeInt(blockKeepTime);
		w.writeInt(blockParam); 
		w.writeInt(chaseCheckMaxDis);
		// The flag goes out before the optional block so the reader knows whether to read it.
		w.writeBoolean(isUseVar);
		if(isUseVar){
			w.writeShort(varAcc);
			w.writeShort(varmaxSpeed); 
			w.writeShort(varCarConfigIndex);
			w.writeShort(varSpeed); 
			w.writeShort(varChaseKeepTime);
			w.writeShort(varChaseKeepCoolTime);
			w.writeShort(varChaseCheckDistance); 
			w.writeShort(varChaseOutDistance); 
			w.writeShort(swiIsCouldBlocked); 
			w.writeShort(varBombLv);
			w.writeShort(varBombCount);
			w.writeShort(varBombMaxDistance);
			w.writeShort(varBombMinDistance);
			w.writeShort(varBombSetUpCoolTime);
			w.writeShort(varAiWorkTime);
			w.writeShort(varchaseTimes);
			w.writeShort(varBlockNum);
			w.writeShort(varBlockKeepTime);
			w.writeShort(varBlockParams);
			w.writeShort(varChaseCheckMaxDis);
		}
	}

	/**
	 * Reads in exactly the order writeObject wrote; a slip in order or type shifts every later
	 * value. If the flag read is false, the var fields are not touched.
	 */
	public void readObject(Reader r) throws IOException {
		acc = r.readFloat();
		maxSpeed = r.readFloat();
		carConfigID = r.readShort();
		speed = r.readFloat();
		ChaseKeepTime = r.readInt();
		ChaseKeepCoolTime = r.readInt();
		ChaseCheckDistance = r.readInt();
		ChaseOutDistance = r.readInt();
		isCouldBlocked = r.readBoolean();
		BombLv = r.readInt();
		BombCount = r.readInt();
		BombMaxDistance = r.readInt();
		BombMinDistance = r.readInt();
		BombSetUpCoolTime = r.readInt();
		aiWorkTime = r.readInt();
		chaseTimes = r.readInt();
		blockNum = r.readInt();
		blockKeepTime = r.readInt();
		blockParam = r.readInt();
		chaseCheckMaxDis = r.readInt();
		isUseVar = r.readBoolean();
		if(isUseVar){
			varAcc = r.readShort();
			varmaxSpeed = r.readShort();
			varCarConfigIndex = r.readShort(); 
			varSpeed = r.readShort();
			varChaseKeepTime = r.readShort();
			varChaseKeepCoolTime = r.readShort();
			varChaseCheckDistance = r.readShort();
			varChaseOutDistance = r.readShort();
			swiIsCouldBlocked = r.readShort();
			varBombLv = r.readShort(); 
			varBombCount = r.readShort();
			varBombMaxDistance = r.readShort();
			varBombMinDistance = r.readShort();
			varBombSetUpCoolTime = r.readShort();
			varAiWorkTime = r.readShort();
			varchaseTimes = r.readShort();
			varBlockNum = r.readShort();
			varBlockKeepTime = r.readShort();
			varBlockParams = r.readShort();
			varChaseCheckMaxDis = r.readShort();
		}
	}
}
