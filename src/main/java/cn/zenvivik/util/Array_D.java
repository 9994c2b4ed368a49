/*
 * Keeps a table of Array lists addressed by slot number. add, inset and both get methods grow the
 * table to exactly arrayIndex+1 slots and create an empty Array in a null slot. removeIndex, pop,
 * peek and clear never grow the table and return null or do nothing for a null or empty slot.
 */
package cn.zenvivik.util;

public class Array_D {
	public Array[] array;

	/**
	 * Counts slots, not the elements inside them.
	 */
	public int size() {
		return array.length;
	}

	public Array_D(int size) {
		array = new Array[size];
	}

	public void add(int arrayIndex, Object data) {
		resize(arrayIndex);
		array[arrayIndex].add(data);
	}

	public void inset(int arrayIndex, int index, Object data) {
		resize(arrayIndex);
		array[arrayIndex].insert(index, data);
	}

	public void resize(int arrayIndex) {
		if (arrayIndex >= size()) {
			Array[] temp = new Array[arrayIndex + 1];
			System.arraycopy(array, 0, temp, 0, array.length);
			array = temp;
		}
		if (array[arrayIndex] == null) {
			array[arrayIndex] = new Array();
		}
	}

	public Array get(int arrayIndex) {
		resize(arrayIndex);
		return array[arrayIndex];
	}

	public Object get(int arrayIndex, int index) {
		resize(arrayIndex);
		return array[arrayIndex].get(index);
	}

	/**
	 * An arrayIndex at or past the table length throws ArrayIndexOutOfBoundsException here and in
	 * the methods below, because none of them call resize.
	 */
	public Object removeIndex(int arrayIndex, int index) {
		if (array[arrayIndex] != null && index < array[arrayIndex].size)
			return array[arrayIndex].removeIndex(index);
		else
			return null;
	}

	public Object pop(int arrayIndex) {
		if (array[arrayIndex] != null && array[arrayIndex].size != 0)
			return array[arrayIndex].pop();
		else
			return null;
	}

	public Object peek(int arrayIndex) {
		if (array[arrayIndex] != null && array[arrayIndex].size != 0)
			return array[arrayIndex].peek();
		else
			return null;
	}

	public void clear(int arrayIndex) {
		if (array[arrayIndex] != null && array[arrayIndex].size != 0)
			array[arrayIndex].clear();
	}
}
