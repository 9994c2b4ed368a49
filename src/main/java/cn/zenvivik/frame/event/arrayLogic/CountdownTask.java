/*
 * Reads twelve global variables holding start and end date-time parts and formats each set as a
 * year-month-day hour:minute:second string. It passes both strings, with the three display
 * variable ids and the type value, to CountTime.nativeCountTime. All sixteen fields are serialized
 * as shorts in declaration order and read back in the same order.
 */
package cn.zenvivik.frame.event.arrayLogic;

import cn.zenvivik.extend.CountTime;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

//倒计时任务
public class CountdownTask extends Event{

	/**
	 * The cur and End fields are ids of global variables, not the values themselves; doEvent looks
	 * them up through gVar on each run.
	 */
	public int curYear;	//当前年
	public int curMouth;	//当前月
	public int curDay;	//当前天
	public int curHour;	//当前小时
	public int curMinute;	//当前分钟
	public int curSecond;	//当前秒
	
	public int EndYear;	//结束年
	public int EndMouth;	//结束月
	public int EndDay;	//结束天
	public int EndHour;	//结束小时
	public int EndMinute;	//结束分钟
	public int EndSecond;	//结束秒
	
	/**
	 * These three ids and type are passed through unchanged; this class never reads them as
	 * variables.
	 */
	public int showHour;//显示计算结果小时数id
	public int showMinute;//显示计算结果分钟数id
	public int showSecond;//显示计算结果秒数id
	
	public int type;	//运算方式

	@Override
	public int getEventType() {
		return 133;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeShort(curYear);
		dos.writeShort(curMouth);
		dos.writeShort(curDay);
		dos.writeShort(curHour);
		dos.writeShort(curMinute);
		dos.writeShort(curSecond);
		dos.writeShort(EndYear);
		dos.writeShort(EndMouth);
		dos.writeShort(EndDay);
		dos.writeShort(EndHour);
		dos.writeShort(EndMinute);
		dos.writeShort(EndSecond);
		dos.writeShort(showHour);
		dos.writeShort(showMinute);
		dos.writeShort(showSecond);
		dos.writeShort(type);

	}

	@Override
	public void readObject(Reader dis) throws IOException {
		// The order must match writeObject exactly because the stream has no field tags; the
		// event-type byte written first is not read here.
		curYear = dis.readShort()	;
		curMouth = dis.readShort()	;
		curDay = dis.readShort()	;
		curHour = dis.readShort()	;
		curMinute = dis.readShort()	;
		curSecond = dis.readShort()	;
		EndYear = dis.readShort()	;
		EndMouth = dis.readShort()	;
		EndDay = dis.readShort()	;
		EndHour = dis.readShort()	;
		EndMinute = dis.readShort()	;
		EndSecond = dis.readShort()	;
		showHour = dis.readShort()	;
		showMinute = dis.readShort()	;
		showSecond = dis.readShort()	;
		type = dis.readShort()	;
	}

	@Override
	public void doEvent(Database engine, EventActor owner,
			EventGroup block) {
		// Each part is truncated to int and joined without zero padding, so a minute of 5 appears
		// as 5 rather than 05.
		String endTime	= (int)engine.gVar(EndYear)	+ "-" + 	
				(int)engine.gVar(EndMouth) + "-" + 	
				(int)engine.gVar(EndDay)	 + " " + 
				(int)engine.gVar(EndHour)	 + ":" +  
				(int)engine.gVar(EndMinute) + ":" + 
				(int)engine.gVar(EndSecond);
		
		String startTime	= (int)engine.gVar(curYear)	+ "-" + 	
				(int)engine.gVar(curMouth) + "-" + 	
				(int)engine.gVar(curDay)	 + " " + 
				(int)engine.gVar(curHour)	 + ":" +  
				(int)engine.gVar(curMinute) + ":" + 
				(int)engine.gVar(curSecond);
		
		// The end string is passed before the start string.
		CountTime.getIns().nativeCountTime(endTime, startTime,showHour,showMinute,showSecond,type);
		block.next();
	}

	@Override
	public Event copy() {
		CountdownTask cd = new CountdownTask();
		cd.curYear	 = curYear;	
		cd.curMouth	 = curMouth;	
		cd.curDay	 = curDay;	
		cd.curHour	 = curHour;	
		cd.curMinute = curMinute;	
		cd.curSecond = curSecond;	
		cd.EndYear	 = EndYear;	
		cd.EndMouth	 = EndMouth;	
		cd.EndDay	 = EndDay;	
		cd.EndHour	 = EndHour;	
		cd.EndMinute = EndMinute;	
		cd.EndSecond = EndSecond;	
		cd.showHour	 = showHour;
		cd.showMinute = showMinute;
		cd.showSecond = showSecond;
		cd.type = type;
		return cd;
	}
}
