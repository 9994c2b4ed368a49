/*
 * One queued pointer event: position, pointer index and type (0 press, 1 drag, 2 release).
 */
package cn.zenvivik.io;

public class MouseInfo {
	public int x,y,index,type;
	public void set(int x,int y,int index,int type){
		this.x=x;
		this.y=y;
		this.index=index;
		this.type=type;
	}
}
