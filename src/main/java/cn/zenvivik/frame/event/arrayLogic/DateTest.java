/*
 * Builds lengh consecutive integers starting at index, so (3, 4) gives [3,4,5,6], and keeps the
 * latest result in array.
 */
package cn.zenvivik.frame.event.arrayLogic;

public class DateTest {

	public int index;

	public int lengh;

	public DateTest(int index, int lengh) {
		this.index = index;

		this.lengh = lengh;
	}

	public int[] array;

	public int[] getArray() {
		array = new int[lengh];
		for (int i = 0; i < lengh; i++) {
			array[i] = index + i;
		}
		return array;
	}

}
