/*
 * Copies low..high of src into the same positions of dest, then sorts only that range of dest with
 * Arrays.sort. src keeps its order, and dest outside the range is untouched.
 */
package cn.zenvivik.util;

import java.util.Arrays;

/**
 * Sorts src into dest, ascending by c. src may be left unchanged.
 */
public class SortUtil {

	public static void msort(Object[] src, Object[] dest, Comparator c) {
		msort(src, dest, 0, src.length - 1, c);
	}

	/**
	 * Sorts the range low..high, both inclusive.
	 */
	public static void msort(Object[] src, Object[] dest, int low, int high, Comparator c) {
		System.arraycopy(src, low, dest, low, high - low + 1);
		Arrays.sort(dest, low, high + 1, c);
	}
}
