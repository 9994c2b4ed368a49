/*
 * Copies the current accelerometer X, Y and Z readings into three global variables and then lets
 * the event group continue. The three int fields hold global variable indices, not readings;
 * readObject or copy sets them and doEvent uses them.
 */
package cn.zenvivik.frame.event.gravity;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.sersor.Sersor;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class GetAccelerometerInfo extends Event {
	/**
	 * 版本号
	 */
	public byte version = 0;
	/**
	 * 存放重力x值的全局变量
	 */
	public int xValue;
	/**
	 * 存放重力y值的全局变量
	 */
	public int yValue;
	/**
	 * 存放重力z值的全局变量
	 */
	public int zValue;
	@Override
	public int getEventType() {
		return 112;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// The type byte goes first, but readObject starts at the version byte, so the reader of
		// the stream must consume the type before calling readObject.
		dos.writeByte(this.getEventType());
		dos.writeByte(this.version);
		
		dos.writeShort(this.xValue);
		dos.writeShort(this.yValue);
		dos.writeShort(this.zValue);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version = dis.readByte();
		
		this.xValue = dis.readShort();
		this.yValue = dis.readShort();
		this.zValue = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The sensor is asked for each axis separately, and block.next is called only after all
		// three values are stored.
		engine.gVarSet(this.xValue, Sersor.getAccelerometer().getAccelerometerX());
		engine.gVarSet(this.yValue, Sersor.getAccelerometer().getAccelerometerY());
		engine.gVarSet(this.zValue, Sersor.getAccelerometer().getAccelerometerZ());
		block.next();
	}

	@Override
	public Event copy() {
		GetAccelerometerInfo ori = new GetAccelerometerInfo();
		ori.version = this.version;
		ori.xValue = this.xValue;
		ori.yValue = this.yValue;
		ori.zValue = this.zValue;
		return ori;
	}

}
