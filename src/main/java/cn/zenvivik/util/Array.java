/*
 * Growable list of Objects whose element count (size) is kept apart from the backing array's
 * length (capacity). When ordered is false, insertions and removals swap with the last element
 * instead of shifting, so element order changes. Unlike add, the get, set and insert methods
 * accept an index past size and extend the list, filling the gap with defaltData when it is set.
 * iterator() returns one shared ArrayIterator reset to index 0, so two loops over the same Array
 * cannot run at once.
 */
package cn.zenvivik.util;

import java.util.Enumeration;

public class Array {

	public Object[] items;
	public int size;
	public boolean ordered;
	public Object defaltData;// 默认的填充数据

	private ArrayIterator iterator;

	public Array() {
		this(true, 16);
	}

	public Array(int capacity) {
		this(true, capacity);
	}

	public Array(boolean ordered, int capacity) {
		this.ordered = ordered;
		items = new Object[capacity];
	}

	public void add(Object value) {
		Object[] items = this.items;
		// Grows to 1.75 times size, but to at least 8 slots: a full 16-slot array becomes 28, and
		// an empty zero-capacity array becomes 8.
		if (size == items.length) {
			items = resize(EdenMath.max(8, (int) (size * 1.75f)));
		}
		items[size++] = value;
	}

	public void addAll(Array array) {
		addAll(array, 0, array.size);
	}

	public void addAll(Array array, int offset, int length) {
		if (offset + length > array.size)
			throw new IllegalArgumentException("offset + length must be <= size: " + offset + " + " + length
					+ " <= " + array.size);
		Object[] items = this.items;
		int sizeNeeded = size + length;
		// Grows even when the new total exactly fills the array: size 10, capacity 16 and length 6
		// give 16 >= 16, so the new capacity is 28.
		if (sizeNeeded >= items.length) {
			items = resize(EdenMath.max(8, (int) (sizeNeeded * 1.75f)));
		}
		System.arraycopy(array.items, offset, items, size, length);
		size += length;
	}

	public void addAll(Object[] array) {
		addAll(array, 0, array.length);
	}

	public void addAll(Object[] array, int offset, int length) {
		Object[] items = this.items;
		int sizeNeeded = size + length;
		if (sizeNeeded >= items.length) {
			items = resize(EdenMath.max(8, (int) (sizeNeeded * 1.75f)));
		}
		System.arraycopy(array, offset, items, size, length);
		size += length;
	}

	public Object get(int index) {
		// Reading past the end grows the list to index+1 elements. The new capacity is
		// index*1.75+1 even when that is below the current one, so index 3 on a 16-slot array
		// leaves 6 slots.
		if (index >= size) {
			resize((int) (index * 1.75f + 1));
			if (defaltData != null) {
				for (int i = size; i <= index; i++) {
					items[i] = defaltData;
				}
			}
			size = index + 1;
		}
		return items[index];
	}

	public void set(int index, Object value) {
		if (index >= size) {
			resize((int) (index * 1.75f + 1));
			if (defaltData != null) {
				for (int i = size; i <= index; i++) {
					items[i] = defaltData;
				}
			}
			size = index + 1;
		}
		items[index] = value;
	}

	public void insert(int index, Object value) {
		Object[] items = this.items;
		// A gap past size is padded first, so inserting at 5 into 3 elements sets size to 5 and
		// then appends.
		if (index > size) {
			items = resize((int) (index * 1.75f + 1));
			if (defaltData != null) {
				for (int i = size; i < index; i++) {
					items[i] = defaltData;
				}
			}
			size = index;

		}
		if (size == items.length) {
			items = resize(EdenMath.max(8, (int) (size * 1.75f)));
		}

		if (ordered) {
			System.arraycopy(items, index, items, index + 1, size - index);
			size++;
			items[index] = value;
		} else {
			// Unordered insert moves the displaced element to the end: [a,b,c] with insert(0,x)
			// gives [x,b,c,a].
			items[size] = items[index];
			size++;
			items[index] = value;
		}
	}

	public boolean contains(Object value, boolean identity) {
		Object[] items = this.items;
		for (int i = size - 1; i >= 0; i--)
			if (identity || value == null) {
				if (items[i] == value)
					return true;
			} else {
				if (value.equals(items[i]))
					return true;
			}
		return false;
	}

	public int indexOf(Object value, boolean identity) {
		Object[] items = this.items;
		int i = 0;
		for (int n = size; i < n; i++)
			if (identity || value == null) {
				if (items[i] == value)
					return i;
			} else {
				if (value.equals(items[i]))
					return i;
			}
		return -1;
	}

	public boolean removeValue(Object value, boolean identity) {
		Object[] items = this.items;
		if (identity || value == null) {
			for (int i = 0, n = size; i < n; i++) {
				if (items[i] == value) {
					removeIndex(i);
					return true;
				}
			}
		} else {
			for (int i = 0, n = size; i < n; i++) {
				if (value.equals(items[i])) {
					removeIndex(i);
					return true;
				}
			}
		}
		return false;
	}

	public Object removeIndex(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException(String.valueOf(index));
		Object[] items = this.items;
		Object value = items[index];
		// Ordered removal shifts the tail left, and unordered removal moves the last element into
		// the gap. In both cases the freed last slot is set to null, so the list keeps no stale
		// reference.
		size--;
		if (ordered)
			System.arraycopy(items, index + 1, items, index, size - index);
		else
			items[index] = items[size];
		items[size] = null;

		return value;
	}

	public Object pop() {
		// Precondition: size > 0; Array_D checks this before calling pop or peek.
		--size;
		Object item = items[size];
		items[size] = null;
		return item;
	}

	public Object peek() {
		return items[size - 1];
	}

	public void clear() {
		Object[] items = this.items;
		for (int i = 0, n = size; i < n; i++)
			items[i] = null;
		size = 0;
	}

	public void shrink() {
		resize(size);
	}

	public Object[] ensureCapacity(int additionalCapacity) {
		int sizeNeeded = size + additionalCapacity;
		if (sizeNeeded >= items.length)
			resize(EdenMath.max(8, sizeNeeded));
		return items;
	}

	/**
	 * Copies only as many elements as fit, so a smaller newSize drops the elements past it;
	 * shrink() uses this to cut capacity down to size.
	 */
	protected Object[] resize(int newSize) {
		Object[] items = this.items;
		Object[] newItems = new Object[newSize];
		System.arraycopy(items, 0, newItems, 0, EdenMath.min(items.length, newItems.length));
		this.items = newItems;
		return newItems;
	}

	public void reverse() {
		int lastIndex = size - 1;
		int n = size / 2;
		for (int i = 0; i < n; i++) {
			int ii = lastIndex - i;
			Object temp = items[i];
			items[i] = items[ii];
			items[ii] = temp;
		}
	}

	public void shuffle() {
		for (int i = size - 1; i >= 0; i--) {
			int ii = EdenMath.randInt(i);
			Object temp = items[i];
			items[i] = items[ii];
			items[ii] = temp;
		}
	}

	public Enumeration iterator() {
		if (iterator == null)
			iterator = new ArrayIterator(this);
		iterator.index = 0;
		return iterator;
	}
}
