/*
 * Combines two time values, looked up by id through the Database singleton, and stores the outcome
 * under timeIdResult. operatType selects addition, subtraction or assignment of the second value.
 * The four ints are serialized as shorts, operatType first.
 */
package cn.zenvivik.frame.event.arrayLogic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class OperatTimeAndTime extends Event {
	public int operatType;		//运算方式 0：+ 1:- 2=
	public int timeIdStart;			//时间数据id1
	public int timeIdEnd;			//时间数据id2
	public int timeIdResult;		//时间运算结果id
	
	public static final int OPERAT_ADD = 0;			//+
	public static final int OPERAT_SUB = 1;			//-
	public static final int OPERAT_INTO = 2;			//=

	@Override
	public int getEventType() {
		return 136;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeShort(operatType);
		dos.writeShort(timeIdStart);
		dos.writeShort(timeIdEnd);
		dos.writeShort(timeIdResult);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		operatType = dis.readShort();
		timeIdStart = dis.readShort();
		timeIdEnd = dis.readShort();
		timeIdResult = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner,EventGroup block) {
		System.out.println("this is operatTime and time");
		long time1= Database.getIns().gTime(timeIdStart);
		long time2= Database.getIns().gTime(timeIdEnd);
		System.out.println("加减代入运算1:"+timeIdStart+" "+timeIdEnd+" "+time1+" "+time2+" "+operatType);
		// With time1 5000 and time2 2000, subtraction stores 3000, addition 7000 and assignment
		// 2000. Any other operatType stores time1 unchanged, which copies the start value.
		switch(operatType){
		case OPERAT_ADD:
			time1+=time2;
			break;
		case OPERAT_SUB:
			time1-=time2;
			break;
		case OPERAT_INTO:
			time1=time2;
			break;
		}
		// The result id may equal either input id; both inputs are read before this write, so the
		// calculation still uses the old values.
		Database.getIns().gTimeSet(timeIdResult, time1);
		System.out.println("加减代入运算2:"+timeIdStart+" "+timeIdEnd+" "+time1+" "+time2+" "+operatType);
		block.next();
	}


	@Override
	public Event copy() {
		OperatTimeAndTime tat = new OperatTimeAndTime();
		tat.operatType = operatType;
		tat.timeIdStart = timeIdStart;
		tat.timeIdEnd = timeIdEnd;
		tat.timeIdResult = timeIdResult;
		return tat;
	}

}
