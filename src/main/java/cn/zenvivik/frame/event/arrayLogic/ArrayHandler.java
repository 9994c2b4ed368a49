/*
 * Performs a weighted random pick. Each element of the integer array desArray is a weight, and a
 * random number is drawn between two global variables. The index whose cumulative slot range holds
 * that number goes into the variable result, and the drawn number goes into randoms. Slot ranges
 * are built with DateTest, and zero weights are skipped.
 */
package cn.zenvivik.frame.event.arrayLogic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Random;

public class ArrayHandler extends Event {

	/** 存结果 **/
	public int result;
	/**随机数**/
	public  int randoms;
	/** 源数组 **/
	public int srcArray;
	
	/**目标数组**/
	public int desArray;
	
	/** 开始位置**/
	public int startIndex;

	/**结束位置**/
	public int endIndex;

	@Override
	public int getEventType() {
		return 131;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeShort(srcArray);
		dos.writeShort(desArray);
		dos.writeShort(randoms);
		dos.writeShort(result);
		dos.writeShort(startIndex);
		dos.writeShort(endIndex);

	}

	public void readObject(Reader dis) throws IOException {
		srcArray = dis.readShort();
		desArray = dis.readShort();
		randoms = dis.readShort();
		result = dis.readShort();
		startIndex = dis.readShort();
		endIndex = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner,
			EventGroup block) {

		int start = (int) engine.gVar(startIndex);
		int end = (int) engine.gVar(endIndex);
		Random random=new Random();
		// Draws from start inclusive to end exclusive; for example, start 1 and end 6 give 1..5.
		int randomNum=Math.abs(random.nextInt()) % (end - start)+start;
		Array array = engine.varArray.get(desArray);
		int temp = 0;
		int i;
		// 表格总大小
		for (i = 0; i < array.size; i++) {
			temp += ((Integer) array.get(i)).intValue();
		}
		// 每次随机数的处理需要在此部进行
		if (randomNum == 0) {
			randomNum = randomNum + 1;
		}
		if (randomNum > temp) {
			randomNum = temp;
		}
		int lastNum = 0;
		boolean isGet = false;
		out: {
			for (i = 0; i < array.size; i++) {
				int num = ((Integer) array.get(i)).intValue();
				if (num == 0)
					continue;
				// Element i covers slots lastNum+1 through lastNum+weight. With weights [2,0,3]
				// and a draw of 4, entry 0 covers 1..2, entry 1 is skipped and entry 2 covers
				// 3..5, so result is set to 2.
				DateTest dt = new DateTest(lastNum + 1,
						((Integer) array.get(i)).intValue());
				int[] array1 = dt.getArray();
				lastNum = array1[((Integer) array.get(i)).intValue() - 1];
				if (isInRange(randomNum, array1[0], array1[array1.length - 1])) {
					isGet = true;
					engine.gVarSet(result, i);
					break out;
				}
			}
		}
		engine.gVarSet(randoms, randomNum);
		if (!isGet) {
			System.out.println("未得到匹配值，请检查错误");
		}
		block.next();
	}

	public Event copy() {
		ArrayHandler ah = new ArrayHandler();
		ah.result = result;
		ah.randoms = randoms;
		ah.srcArray = srcArray;
		ah.desArray = desArray;
		ah.startIndex = startIndex;
		ah.endIndex = endIndex;
		return ah;
	}

	public static boolean isInRange(int number, int minNumber, int maxNumber) {
		return number >= minNumber && number <= maxNumber;
	}

}
