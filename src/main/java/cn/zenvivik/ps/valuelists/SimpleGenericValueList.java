/*
 * Stores key frames as GenericValue entries in time order and bakes them into a table, so a lookup
 * during play is one index with no interpolation. Subclasses supply the blend between two values
 * and how one value is read and written. Values are filled first, by readObject or
 * resetFirstValue, then compileArray builds the table, then getValueAt reads it; changes to values
 * do not show until compileArray runs again.
 */
package cn.zenvivik.ps.valuelists;

import cn.zenvivik.ps.values.GenericValue;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.util.Vector;

/**
 * Key-frame list sampled into array by compileArray. Sample i is the value at time i/resolution.
 */
public abstract class SimpleGenericValueList {
	public Vector values = new Vector();

	public Object[] array;

	/**
	 * Time of the last key frame, set by compileArray.
	 */
	public float lastTime;

	int resolution = 30;

	public SimpleGenericValueList() {
	}

	public Vector getValues() {
		return values;
	}

	/**
	 * Clears every entry, so exactly one entry remains afterwards.
	 */
	public void resetFirstValue(Object value, float time) {
		values.removeAllElements();
		GenericValue gv = new GenericValue();
		gv.time = time;
		gv.value = value;
		values.addElement(gv);
	}

	/**
	 * Key frames must be in time order. Before the first and after the last key frame the nearest
	 * one is held.
	 */
	public void compileArray() {
		// An empty list throws NoSuchElementException from lastElement, which is why a subclass
		// can seed one entry with resetFirstValue.
		lastTime = ((GenericValue) values.lastElement()).time;
		// With resolution 30 and lastTime 1.0 there are 31 samples; sample 15 is time 0.5, halfway
		// between keys at 0 and 1, so it is blended with dt 0.5 and tt 1.
		int count = (int) (lastTime * resolution);
		array = new Object[count + 1];
		int k = 0;
		for (int i = 0; i <= count; i++) {
			float time = (float) i / resolution;
			while (k + 1 < values.size() && ((GenericValue) values.get(k + 1)).time <= time) {
				k++;
			}
			GenericValue previous = (GenericValue) values.get(k);
			GenericValue next = k + 1 < values.size() ? (GenericValue) values.get(k + 1) : previous;
			// Equal key times, or a time sitting on the previous key, take the hold branch, so
			// calculateResult never gets a zero tt from here.
			if (next.time > previous.time && time > previous.time) {
				array[i] = calculateResult(previous.value, next.value, time - previous.time, next.time - previous.time);
			} else {
				array[i] = calculateResult(previous.value, previous.value, 0, 1);
			}
		}
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public int getResolution() {
		return resolution;
	}

	/**
	 * Index is clamped to the array, so times past lastTime give the last sample.
	 */
	public Object getValueAt(float time) {
		// Truncates toward zero: at resolution 30, time 0.049 reads sample 1, and time -0.01 also
		// truncates to 0.
		int i = (int) (time * resolution);
		if (i < 0) {
			i = 0;
		} else if (i >= array.length) {
			i = array.length - 1;
		}
		return array[i];
	}

	/**
	 * Layout: count as a short, then per value its time and the subclass payload.
	 */
	public void readObject(Reader dis) {
		// Replaces every entry; array keeps the old samples until compileArray runs.
		values.removeAllElements();
		int count = dis.readShort();
		for (int i = 0; i < count; i++) {
			GenericValue gv = new GenericValue();
			gv.time = dis.readFloat();
			gv.value = read(dis, gv);
			values.addElement(gv);
		}
	}

	public void writeObject(Writer dos) {
		dos.writeShort(values.size());
		for (int i = 0; i < values.size(); i++) {
			GenericValue gv = (GenericValue) values.get(i);
			dos.writeFloat(gv.time);
			write(dos, gv.value);
		}
	}

	public abstract Object calculateResult(Object previous, Object next, float dt, float tt);

	public abstract Object read(Reader dis, GenericValue gv);

	public abstract void write(Writer dos, Object value);
}
