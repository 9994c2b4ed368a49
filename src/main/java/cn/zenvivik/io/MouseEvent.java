/*
 * Holder for a pointer position as public x and y fields.
 */
package cn.zenvivik.io;

public class MouseEvent {
	public int x,y;
}
