/*
 * Runs a grouped lottery over global integer arrays. srcArray is a flat list of weights,
 * groupArray splits it into consecutive groups by size, pickArray gives the number of draws per
 * group, and desArray receives the drawn indices. doEvent only fetches the four arrays and
 * delegates to test, then continues the group.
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
import java.util.ArrayList;

/**抽奖扩展事件
总概率数组(总量可自己定义)+设定数组（前面数每个组中数组对应总概率数组中的元素个数）+每个组中随机的个数+输出数 = 目标数组
**/
public class ArrayLottery extends Event {

	/**总概率数组**/
	public int srcArray;
	
	
	/**每个组元素个数数组**/
	public int groupArray;
	
	/**抽取数组**/
	public int pickArray;
	
	/**目标数组**/
	public int desArray;
	

	@Override
	public int getEventType() {
		return 138;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeShort(srcArray);
		dos.writeShort(groupArray);
		dos.writeShort(pickArray);
		dos.writeShort(desArray);
	}

	public void readObject(Reader dis) throws IOException {
		srcArray = dis.readShort();
		groupArray = dis.readShort();
		pickArray = dis.readShort();
		desArray = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner,
			EventGroup block) {
		System.out.println("ArrayLottery event");
		Array totalProbability = engine.varArray.get(srcArray);
		Array group = engine.varArray.get(groupArray);
		Array pickNum= engine.varArray.get(pickArray);
		Array result = engine.varArray.get(desArray);
		
		test(totalProbability,group,pickNum,result);
		block.next();
	}

	public Event copy() {
		ArrayLottery al = new ArrayLottery();
		al.srcArray = srcArray;
		al.groupArray =groupArray;
		al.pickArray =pickArray;
		al.desArray = desArray;
		return al;
	}
	
    public static void test(Array totalProbability,Array group,Array pickNum,Array result) {
    	int total=0;
    	int i;
    	for(i=0;i<group.size;i++){
    		total=total+((Integer)group.get(i)).intValue();
    	}
    	// A mismatch between the sum of group sizes and the weight count is only printed;
    	// processing continues.
    	if(total!=totalProbability.size){
    		System.out.println("个数不匹配");
    	}
        ArrayList <Integer> list = new ArrayList <Integer>();
        int tempIndex = 0;
        
        for(i=0;i<group.size;i++){
        	System.out.println("第 "+i+" 组：");
        	// Copies this group's weights out of the flat array, starting at tempIndex, the
        	// running sum of earlier group sizes.
        	int[] tempArray=new int[((Integer)group.get(i)).intValue()];
        	for(int index=0; index <((Integer)group.get(i)).intValue(); index++){
        		tempArray[index]=((Integer)totalProbability.get(index + tempIndex)).intValue();
        	}
        	int number = ((Integer)pickNum.get(i)).intValue();
            //开始计算
            for (int time=0; time < number; time++){
                //产生一个1000以内的随机数
                int rand = (int) (Math.random() * 1000);
                System.out.println("rand:"+rand);
                int perNum = 0;
                // Compares the draw in 0..999 against cumulative weights. With weights [300,700]
                // and a draw of 450, 450 is not below 300 but is below 1000, so k is 1. If the
                // weights sum to less than 1000, a high draw matches nothing and adds no entry.
                for (int k = 0; k < tempArray.length; k++){
                    if (rand < (tempArray[k] + perNum)){
                        System.out.println("get :"+k+" "+perNum+" "+tempIndex);
                        // Stores the index into the flat weight array, not the position within the
                        // group.
                        list.add(k + tempIndex);
                        break;
                    }
                    perNum = perNum + tempArray[k];
                }
            }
            tempIndex=tempIndex+((Integer)group.get(i)).intValue();
            
        }
    	
        for ( i = 0; i < list.size(); i++){
        	// Results overwrite result from position 0 in draw order; slots beyond the number
        	// drawn keep their old contents.
        	result.set(i, list.get(i));
            System.out.println(list.get(i));
        }
        System.out.println("总数：" + list.size());
    }

}
