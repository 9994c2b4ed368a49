/*
 * Holds a time-keyed property as two SimpleGenericValueList instances: a main list of keyed
 * values, and a spread list that is applied only while random is set. It also keeps a bias start
 * time and a repeat flag. Subclasses create both lists in their constructors and seed the main
 * list with their default, and every forwarding method here assumes both lists exist. writeObject
 * and readObject share one stream layout, and writeObject collapses the property to a single false
 * flag when nothing differs from the subclass defaults.
 */
package cn.zenvivik.ps.valuelists;

import cn.zenvivik.ps.random.RandomGenerator;
import cn.zenvivik.ps.values.GenericValue;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.util.Vector;

/**
 * 随机产生的带时间的变量，概括了一类随机产生且带时间的变量，这些变量包括仅随机的，带时间函数的
 *仅随机的可以看做时间为0开始的函数值
 */
public abstract class GeneralRandomValueList {

	public boolean active;
	public SimpleGenericValueList mainValueList;
	public float bias;
	public boolean repeat;//重复循环质点值列表
	
	public boolean random;//控制randomValueList是否起作用
	public SimpleGenericValueList randomValueList;
	/**
	 * Shared by subclass calculateRandomValue; setRandom, compileArray and setResolution recreate
	 * it if it was cleared.
	 */
	RandomGenerator generator = new RandomGenerator();
	
	public SimpleGenericValueList getMainValueList() {
		return mainValueList;
	}
	public void setMainValueList(SimpleGenericValueList mainValueList) {
		this.mainValueList = mainValueList;
	}
	public SimpleGenericValueList getRandomValueList() {
		return randomValueList;
	}
	public void setRandomValueList(SimpleGenericValueList randomValueList) {
		this.randomValueList = randomValueList;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public float getBias() {
		return bias;
	}
	public void setBias(float bias) {
		this.bias = bias;
	}
	public boolean isRandom() {
		return random;
	}
	public void setRandom(boolean random) {
		if (generator == null) {
			generator = new RandomGenerator();
		}
		this.random = random;
	}
	public boolean isRepeat() {
		return repeat;
	}
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}
	public void addValue(Object value,float time) {
		GenericValue gv = new GenericValue();
		gv.time = time;
		gv.value = value;
		// Appended at the end of the main list's vector as given; nothing here orders entries by
		// time.
		mainValueList.values.addElement(gv);
		
	}
	public Vector getMainValues() {
		return mainValueList.getValues();
	}
	public void compileArray() {
		if (generator == null) {
			generator = new RandomGenerator();
		}
		
		mainValueList.compileArray();
		randomValueList.compileArray();
	}
	public void setResolution(int resolution) {
		if (generator == null) {
			generator = new RandomGenerator();
		}
		
		mainValueList.setResolution(resolution);
		randomValueList.setResolution(resolution);
		
	}
	public void writeObject(Writer dos) {
		//判断有用无用
		if (!active || ( !checkUse(mainValueList) && (!random || !checkRandomUse(randomValueList)) )) {
			dos.writeBoolean(false);
			return;
		}
		dos.writeBoolean(true);
		
		mainValueList.writeObject( dos);
		
		dos.writeFloat(bias);
		dos.writeBoolean(repeat);
		// The stored flag is random and in use, so a random list holding only defaults reads back
		// with random false.
		if (random && checkRandomUse(randomValueList)) {
			dos.writeBoolean(true);
			randomValueList.writeObject(dos);
		}else {
			dos.writeBoolean(false);
		}
	}
	public void readObject(Reader dis) {
		active = dis.readBoolean();
		if (!active) {
			return;
		}
		// Reads in the order writeObject writes: main list, bias, repeat, random flag, then the
		// random list only if that flag is true.
		mainValueList.readObject(dis);
		bias = dis.readFloat();
		repeat = dis.readBoolean();
		random = dis.readBoolean();
		if (random) {
			randomValueList.readObject(dis);
		}
		
	}
	
	/**
	 * 检查该事件质点值系列是否有影响，其判断依据为检查是否和默认质点值一致
	 */
	public boolean checkUse(SimpleGenericValueList list) {
		// True as soon as one entry differs from the subclass default; an empty list gives false.
		for (int i = 0 ; i < list.values.size(); i++) {
			GenericValue obj =(GenericValue) list.values.get(i);
			if (!checkEqualDefalutValue(obj.value)) {
				return true;
			}
		}
		return false;
	}
	public boolean checkRandomUse(SimpleGenericValueList list) {
		for (int i = 0 ; i < list.values.size(); i++) {
			GenericValue obj =(GenericValue) list.values.get(i);
			if (!checkRandomEqualDefalutValue(obj.value)) {
				return true;
			}
		}
		return false;
	}
	
	public abstract boolean checkEqualDefalutValue(Object value);
	public abstract boolean checkRandomEqualDefalutValue(Object value);
}
