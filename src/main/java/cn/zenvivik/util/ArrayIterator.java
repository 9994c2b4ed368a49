/*
 * Enumerates an Array's items by reading its items array and size directly.
 */
package cn.zenvivik.util;

import java.util.Enumeration;

/**
 * Walks the items of an Array from index up to its size.
 */
public class ArrayIterator implements Enumeration {
	private final Array array;
	/**
	 * Starts at 0; hasMoreElements reads array.size on every call, so items added during the walk
	 * are still visited.
	 */
	int index;

	public ArrayIterator(Array array) {
		this.array = array;
	}

	public boolean hasMoreElements() {
		return index < array.size;
	}

	public Object nextElement() {
		return array.items[index++];
	}
}
