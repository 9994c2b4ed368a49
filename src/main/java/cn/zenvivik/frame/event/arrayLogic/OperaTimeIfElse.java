/*
 * Condition for an if/else block that compares two time values, each fetched with gTime by id,
 * using the comparison code in compCond. writeInfo and readInfo serialize the four fields in the
 * same order.
 */
package cn.zenvivik.frame.event.arrayLogic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class OperaTimeIfElse extends BaseIfElse{
	public int varId_1 = 0;	//时间标识id
	public int compCond = 0;	//比较条件
	public int varId_2 = 0;//时间2
	public int compType = 0;	//比较方式
	
	@Override
	public void writeInfo(Writer dos) throws IOException {
		
		// The widths are mixed: ids as shorts, compCond as one byte and compType as four bytes;
		// readInfo must use the same widths.
		dos.writeShort(varId_1);
		dos.writeByte(compCond);
		dos.writeShort(varId_2);
		dos.writeInt(compType);
	
	}

	@Override
	public void readInfo(Reader dis) throws IOException {
		varId_1 = dis.readShort();
		compCond = dis.readByte();
		varId_2 = dis.readShort();
		compType = dis.readInt();
	
	}

	@Override
	public BaseIfElse getCopy() {
		OperaTimeIfElse ifelse = new OperaTimeIfElse();
		ifelse.varId_1 = varId_1;
		ifelse.compCond = compCond;
		ifelse.varId_2 = varId_2;
		ifelse.compType = compType;
		return ifelse;
	}

	@Override
	public boolean handleEvent(Database engine,EventActor owner,EventGroup block) {
		// varId_1 is the left operand and varId_2 the right, so code 0 tests whether the first
		// time is at least the second.
		long value=engine.gTime( varId_2);
		System.out.println("compare:"+engine.gTime(varId_1)+" "+engine.gTime( varId_2)+" "+compCond);
		boolean  result=compareLV(engine.gTime(varId_1), compCond, value);	
		System.out.println("result:"+result);
		return result;
	}

	@Override
	public int getEventType() {
		return 137;
	}
	
	public boolean compareLV(long a, int cond, long b) {
		boolean result = true;
		switch (cond) {
		case 0:
			System.out.println("a:"+a+"  b:"+b);
			result = a >= b;
			break;
		case 1:
			result = a <= b;
			break;
		case 2:
			result = a > b ;
			break;
		case 3:
			result = a < b;
			break;
		case 4:
			result = a == b;
			break;
		case 5:
			result = a != b;
			break;
		// Codes outside 0..5 make the condition false rather than throwing.
		default:
			result = false;
			break;
		}

		return result;

	}
}
