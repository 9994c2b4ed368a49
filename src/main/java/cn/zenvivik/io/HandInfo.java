/*
 * Holds one controller reading, the position, hand type and rocker position and state, which
 * HandShankeManage queues and recycles.
 */
package cn.zenvivik.io;

public class HandInfo {
	public int x;
	public int y;
	public int handType;
	public int rokeSate;
	public int rokeX;
	public int rokeY;

	public void set(int x, int y, int hand, int rokeX, int rokeY, int rokeSate) {
		this.x = x;
		this.y = y;
		this.handType = hand;
		this.rokeX = rokeX;
		this.rokeY = rokeY;
		this.rokeSate = rokeSate;
	}
}
