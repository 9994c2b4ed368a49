package cn.zenvivik.io;

import cn.zenvivik.Sys;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Rectangle;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;

import java.util.Vector;

public class MouseManage {
	public static boolean hasMultitouch;
	/**
	 * Sizes every per-pointer and per-cycle array. Pointer indexes must lie in 0..9 or the array
	 * stores throw, and at most ten presses and ten releases are recorded per update.
	 */
	public static final int MultiPointCount=10;
	// 多点触摸信息
	public static int touchStartX = 0;
	/**
	 * With touchStartX, the point where pointer 0 last went down; release does not reset them, so
	 * they keep the last press point.
	 */
	public static int touchStartY = 0;
	
	/** Where pointer 0 was at the previous update, or where it was pressed in this one. */
	public static int lastTouchX,lastTouchY;
	/**
	 * Highest pointer index that is down, or -1 for none. The loops here skip the indexes below it
	 * that are up.
	 */
	public static int curMaxIndex=-1;
	/**
	 * Held flag per pointer index, set by pointPress and cleared by pointRelease; pointDrag leaves
	 * it alone.
	 */
	private static boolean[] down = new boolean[MultiPointCount];
	
	/**
	 * Current position per pointer index, zeroed when that pointer is released.
	 */
	public static int[] touchX = new int[MultiPointCount];
	public static int[] touchY = new  int[MultiPointCount];

	/**
	 * Index of the last press stored in pressX/pressY during this update, or -1 when none; update
	 * resets it.
	 */
	public static int clickStateIndex=-1;
	/** clickScreen state */
	public static int[] pressX = new int[MultiPointCount];
	public static int[] pressY = new  int[MultiPointCount];
	/**
	 * Index of the last release stored in releaseX/releaseY during this update, or -1 when none;
	 * update resets it.
	 */
	public static int releaseStateIndex=-1;
	/** clickScreen state */
	public static int[] releaseX = new int[MultiPointCount];
	public static int[] releaseY = new  int[MultiPointCount];

	/**
	 * True when at least one press was replayed by the latest update.
	 */
	public static boolean isClick(){
		if(Sys.isOpenSystemEvent()){
		return clickStateIndex>=0;
		}
		return false;
	}
	
	/**
	 * True while any pointer is held, not only pointer 0.
	 */
	public static boolean isPress(){
		if(Sys.isOpenSystemEvent()){
		return curMaxIndex >= 0;
		}
		return false;
	}
	
	public static boolean isRelease(){
		if(Sys.isOpenSystemEvent()){
		return releaseStateIndex >= 0;
		}
		return false;
	}
	public static boolean hasMultitouch(){
		return hasMultitouch;
	}
	public static void setDragMax(int maxDrag){
	}
	/**
	 * Scratch vectors shared by the local-space methods. Each of those methods overwrites temp,
	 * and getLocalMove returns temp itself, so its result must be read before the next such call.
	 */
	public static Vector2f temp=new Vector2f();
	public static Vector2f temp2=new Vector2f();
	/**
	 * Movement of pointer 0 since the previous update, because update copies touchX[0] into
	 * lastTouchX before replaying; for a press in this update it is measured from the press point.
	 */
	public static int getLastDragMoveX(){
		return curMaxIndex >= 0 ? touchX[0] - lastTouchX : 0;
	}
	
	public static int getLastDragMoveY(){
		return curMaxIndex >= 0 ? touchY[0] - lastTouchY : 0;
	}
	/**
	 * Angle in degrees that pointer 0 swept around parentCenter since the previous update: the
	 * difference of the atan2 angles of its current and last points, or 0 when nothing is held.
	 */
	public static float getLocalRotate(Vector2f parentCenter){
		float rotate=0;
		if (isPress()) {
			temp.set(0, 0);
			float theta1=FastMath.atan2(touchY[0]-parentCenter.z, touchX[0]-parentCenter.x);
			float theta2=FastMath.atan2(lastTouchY-parentCenter.z,lastTouchX-parentCenter.x);
			rotate=(float) Math.toDegrees(theta1-theta2);
		}
		return rotate;
	}
	/**
	 * Maps pointer 0's current and last points through Transform2D.mulT and puts their difference
	 * in the shared temp vector, or (0,0) when nothing is held.
	 */
	public static Vector2f getLocalMove(Transform2D parentTransform){
		Vector2f m;
		if (!isPress()) {
			temp.set(0, 0);
			m=temp;
		} else {
			temp.set(touchX[0], touchY[0]);
			temp2.set(lastTouchX, lastTouchY);
			Vector2f r1=Transform2D.mulT(parentTransform, temp);
			Vector2f r2=Transform2D.mulT(parentTransform, temp2);
			temp.set(r1.x-r2.x,r1.z-r2.z);
			m=temp;
		}
		return m;
	}
	
	/**
	 * Records one press. Once ten presses are stored in this update, further ones are dropped
	 * entirely, including their held flag and position. A press of pointer 0 also resets the start
	 * and last positions, so its drag deltas begin at zero.
	 */
	public static void pointPress(int x,int y,int index) {
		if(clickStateIndex<MultiPointCount-1){
			clickStateIndex++;
			pressX[clickStateIndex]=x;
			pressY[clickStateIndex]=y;
			// curMaxIndex only grows here; pointRelease is what lowers it.
			if(curMaxIndex<index){
				curMaxIndex=index;
			}
			if(index==0){
				touchStartX=x;
				touchStartY=y;
				lastTouchX=x;
				lastTouchY=y;
			}
			touchX[index] = x;
			touchY[index] = y;
			down[index]=true;
		}
	}
	
	/**
	 * Records one release (dropped past ten per update), zeroes that pointer's position and lowers
	 * curMaxIndex past pointers that are up. With pointers 0 and 2 held, releasing 2 walks
	 * curMaxIndex from 2 to 0; releasing 0 instead leaves it at 2, and the loops skip index 0.
	 */
	public static void pointRelease(int x,int y,int index) {
		if(releaseStateIndex<MultiPointCount-1){
			releaseStateIndex++;
			releaseX[releaseStateIndex]=x;
			releaseY[releaseStateIndex]=y;
			touchX[index]=0;
			touchY[index]=0;
			if(index==0){
				lastTouchX=0;
				lastTouchY=0;
			}
			down[index]=false;
			while(curMaxIndex>=0&&!down[curMaxIndex]){
				curMaxIndex--;
			}
		}
	}	
	
	/**
	 * Moves a pointer without checking that it is held and without recording anything per cycle.
	 */
	public static void pointDrag(int x,int y,int index) {
		touchX[index] = x;
		touchY[index] = y;
	}
	
	
	public static int getX(int i) {
		return touchX[i];
	}

	public static int getY(int i) {
		return touchY[i];
	}
	
	
	/**
	 * Pointer 0's position, or 0 after it was released.
	 */
	public static int getX() {
		return touchX[0];
	}

	public static int getY() {
		return touchY[0];
	}
	/**
	 * Position of the last press replayed in this update; getClickX gives 0 and getClickY gives -1
	 * when there was none.
	 */
	public static int getClickX() {
		return clickStateIndex>=0 ? pressX[clickStateIndex] : 0;
	}
	
	public static int getClickY() {
		return clickStateIndex>=0 ? pressY[clickStateIndex] : -1;
	}
	
	/**
	 * Position of the last release replayed in this update, or -1 when none.
	 */
	public static int getReleaseX() {
		return releaseStateIndex>=0 ? releaseX[releaseStateIndex] : -1;
	}
	
	public static int getReleaseY() {
		return releaseStateIndex>=0 ? releaseY[releaseStateIndex] : -1;
	}
	
	public static int getStartX() {
		return touchStartX;
	}

	public static int getStartY() {
		return touchStartY;
	}
	
	/**
	 * Displacement of pointer 0 from where it went down; 0 when nothing is held or system events
	 * are off.
	 */
	public static int getOffsetX() {
		return Sys.isOpenSystemEvent() && curMaxIndex >= 0 ? touchX[0] - touchStartX : 0;
	}
	/**
	 * Position of the pointer at curMaxIndex, the highest index held.
	 */
	public static int getDragX() {
		return curMaxIndex >= 0 ? touchX[curMaxIndex]  : 0;
	}
	
	public static int getDragY() {
		return curMaxIndex >= 0 ? touchY[curMaxIndex]  : 0;
	}

	public static int getOffsetY() {
		return Sys.isOpenSystemEvent() && curMaxIndex >= 0 ? touchY[0] - touchStartY : 0;
	}
	/**
	 * Tests every held pointer against the box with edges included, so a pointer at x = _x + _w
	 * still counts.
	 */
	public static boolean isPressArea(int _x, int _y, int _w, int _h) {

		boolean r = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=curMaxIndex;i++){
			if(!down[i])continue;
			int px = touchX[i];
			int py = touchY[i];
		
			if (_x <= px && _x + _w >= px) {
				if (_y <= py && _y + _h >= py) {
					r = true;
					break;
				}

			}
			}
		}

		return r;

	}
	/** 判断当前指定点是否在矩形框内. */
	public static boolean isPressArea(Rectangle rect) {
		boolean cRet = false;
		if (rect != null) {
			int _x = rect.getX();
			int _w = rect.getSize().getWidth();
			int _y = rect.getY();
			int _h = rect.getSize().getHeight();
			
			if (Sys.isOpenSystemEvent()) {
				cRet = isPressArea(_x, _y, _w, _h);
			}
		}
		return cRet;
	}
	
	
	/**
	 * Tests the presses replayed in this update, so it is true only in the update where a press
	 * inside the box arrived.
	 */
	public static boolean isClickArea(int _x, int _y, int _w, int _h) {

		boolean r = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=clickStateIndex;i++){
			int px = pressX[i];
			int py = pressY[i];
		
			if (_x <= px && _x + _w >= px) {
				if (_y <= py && _y + _h >= py) {
					r = true;
					break;
				}

			}
			}
		}

		return r;

	}
	/** 判断点击开始的指定点是否在矩形框内. */
	public static boolean isPressStartArea(Rectangle rect) {
		boolean cRet = false;
		if (rect != null) {
			int _x = rect.getX();
			int _w = rect.getSize().getWidth();
			int _y = rect.getY();
			int _h = rect.getSize().getHeight();
			
			if (Sys.isOpenSystemEvent()) {
			int px = touchStartX;
			int py = touchStartY;
		
			cRet= (_x <= px && _x + _w >= px && _y <= py && _y + _h >= py);
			}
		}
		return cRet;
	}

	
	/** 判断释放的指定点是否在矩形框内. */
	public static boolean isReleaseArea(Rectangle rect) {
		boolean cRet = false;
		if (rect != null) {
			int _x = rect.getX();
			int _w = rect.getSize().getWidth();
			int _y = rect.getY();
			int _h = rect.getSize().getHeight();
			cRet = isReleaseArea(_x, _y, _w, _h);
		}
		return cRet;
	}
	
	
	/**
	 * Same inclusive box test over the releases replayed in this update.
	 */
	public static boolean isReleaseArea(int _x, int _y, int _w, int _h) {

		boolean r = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=releaseStateIndex;i++){
			int px = releaseX[i];
			int py = releaseY[i];
		
			if (_x <= px && _x + _w >= px) {
				if (_y <= py && _y + _h >= py) {
					r = true;
					break;
				}

			}
			}
		}

		return r;

	}
	
	
	/**
	 * Maps each held pointer into local space and truncates to int before the inclusive box test.
	 */
	public static boolean isPressLocalArea(Transform2D trans,int _x, int _y, int _w, int _h) {

		boolean r = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=curMaxIndex;i++){
			if(!down[i])continue;
			int px = touchX[i];
			int py = touchY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			
			px=(int)p.x;
			py=(int)p.z;
			if (_x <= px && _x + _w >= px) {
				if (_y <= py && _y + _h >= py) {
					r = true;
					break;
				}

			}
			}
		}

		return r;

	}
	/**
	 * True when pointer 0's start point, mapped to local space, lies strictly within radius r of
	 * the local origin, compared by squared lengths: local (3,4) gives 25, inside for r = 6 but
	 * not for r = 5.
	 */
	public static boolean isInStartLocalCircle(Transform2D trans,short r) {
		boolean b = false;
		if (Sys.isOpenSystemEvent()) {
			int px = touchStartX;
			int py = touchStartY;
		temp.set(px, py);
		Vector2f p=Transform2D.mulT(trans, temp);
		px=(int)p.x;
		py=(int)p.z;
		int realLength2 = px*px+py*py;
		b = realLength2 < r*r;
		}
		return b;
	}
	/**
	 * True strictly between radii r1 and r2, with both edges excluded; r1 >= r2 matches nothing.
	 */
	public static boolean isInStartLocalRing(Transform2D trans,short r1,short r2) {
		boolean b = false;
		if (Sys.isOpenSystemEvent()) {
			int px = touchStartX;
			int py = touchStartY;
		temp.set(px, py);
		Vector2f p=Transform2D.mulT(trans, temp);
		px=(int)p.x;
		py=(int)p.z;

		int realLength2 = px*px+py*py;
		b = (realLength2> r1*r1 && realLength2<r2*r2);
		}
		return b;
	}
	
	/**
	 * Inclusive local box test of pointer 0's start point.
	 */
	public static boolean isInStartLocalArea(Transform2D trans, int _x, int _y, int _w, int _h) {
		boolean cRet = false;
		
			if (Sys.isOpenSystemEvent()) {
			int px = touchStartX;
			int py = touchStartY;
		temp.set(px, py);
		Vector2f p=Transform2D.mulT(trans, temp);
		px=(int)p.x;
		py=(int)p.z;
		cRet= (_x <= px && _x + _w >= px && _y <= py && _y + _h >= py);
			}
		return cRet;
	}
	
	
	
	/**
	 * Circle test over this update's presses, true as soon as any one is inside.
	 */
	public static boolean isClickLocalCircle(Transform2D trans,short r) {
		boolean b = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=clickStateIndex;i++){
			int px = pressX[i];
			int py = pressY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			
			px=(int)p.x;
			py=(int)p.z;
			int realLength2 = px*px+py*py;
			b = realLength2 < r*r;
			if(b)
				break;
			}
		}
		return b;
	}
	
	/**
	 * Ring test over this update's presses.
	 */
	public static boolean isClickLocalRing(Transform2D trans,short r1,short r2) {
		boolean b = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=clickStateIndex;i++){
			int px = pressX[i];
			int py = pressY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			
			px=(int)p.x;
			py=(int)p.z;
			int realLength2 = px*px+py*py;
			b = (realLength2> r1*r1 && realLength2<r2*r2);
			if(b)
				break;
			}
		}
		return b;
	}
	/**
	 * Circle test over the held pointers.
	 */
	public static boolean isPressLocalCircle(Transform2D trans,short r) {
		boolean b = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=curMaxIndex;i++){
			if(!down[i])continue;
			int px = touchX[i];
			int py = touchY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			
			px=(int)p.x;
			py=(int)p.z;
			int realLength2 = px*px+py*py;
			b = realLength2 < r*r;
			if(b)break;
			}
		}
		return b;
	}
	
	/**
	 * Ring test over the held pointers.
	 */
	public static boolean isPressLocalRing(Transform2D trans,short r1,short r2) {
		boolean b = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=curMaxIndex;i++){
			if(!down[i])continue;
			int px = touchX[i];
			int py = touchY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			px=(int)p.x;
			py=(int)p.z;

			int realLength2 = px*px+py*py;
			b = (realLength2> r1*r1 && realLength2<r2*r2);
			if(b)break;
			}
		}
		return b;
	}
	
	/**
	 * Circle test over this update's releases.
	 */
	public static boolean isReleaseLocalCircle(Transform2D trans,short r) {
		boolean b = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=releaseStateIndex;i++){
			int px = releaseX[i];
			int py = releaseY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			
			px=(int)p.x;
			py=(int)p.z;
			int realLength2 = px*px+py*py;
			b = realLength2 < r*r;
			if(b)break;
			}
		}
		return b;
	}
	/**
	 * Ring test over this update's releases.
	 */
	public static boolean isReleaseLocalRing(Transform2D trans,short r1,short r2) {
		boolean b = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=releaseStateIndex;i++){
			int px = releaseX[i];
			int py = releaseY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			
			px=(int)p.x;
			py=(int)p.z;
			int realLength2 = px*px+py*py;
			b = (realLength2> r1*r1 && realLength2<r2*r2);
			if(b)break;
			}
		}
		return b;
	}
	
	/**
	 * Inclusive local box test over this update's presses.
	 */
	public static boolean isClickLocalArea(Transform2D trans,int _x, int _y, int _w, int _h) {

		boolean cRet = false;
		
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=clickStateIndex;i++){
			int px = pressX[i];
			int py = pressY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			
			px=(int)p.x;
			py=(int)p.z;
		
			cRet= (_x <= px && _x + _w >= px && _y <= py && _y + _h >= py);
		if(cRet)break;
			}
		}
		
		return cRet;
	}
	/**
	 * Inclusive local box test over this update's releases.
	 */
	public static boolean isReleaseLocalArea(Transform2D trans,int _x, int _y, int _w, int _h) {
		boolean cRet = false;
		if (Sys.isOpenSystemEvent()) {
			for(int i=0;i<=releaseStateIndex;i++){
			int px = releaseX[i];
			int py = releaseY[i];
			temp.set(px, py);
			Vector2f p=Transform2D.mulT(trans, temp);
			
			px=(int)p.x;
			py=(int)p.z;
			cRet= (_x <= px && _x + _w >= px && _y <= py && _y + _h >= py);
			if(cRet)break;
			}
		}
		return cRet;
	}
	/**
	 * Events queued since the last update, in arrival order, drained by update.
	 */
	public static Vector mouseInfos=new Vector();
	/**
	 * Spent MouseInfo objects, reused by the three queue methods instead of allocating new ones.
	 */
	public static Vector free=new Vector();
	/**
	 * Queues a press (type 0); positions and flags change only at the next update.
	 */
	public static void mousePressed(int x,int y,int index) {
		MouseInfo mi;
		if(free.size()>0){
			mi= (MouseInfo) free.remove(free.size()-1);
		}else{
			mi= new MouseInfo();
		}
			mi.set(x, y, index, 0);
			mouseInfos.add(mi);
	}
	/**
	 * Queues a drag (type 1), applied at the next update.
	 */
	public static void mouseDrag(int x,int y,int index) {
		MouseInfo mi;
		if(free.size()>0){
			mi= (MouseInfo) free.remove(free.size()-1);
		}else{
				mi= new MouseInfo();
		}
			
			mi.set(x, y, index, 1);
			mouseInfos.add(mi);
	}
	/**
	 * Queues a release (type 2), applied at the next update.
	 */
	public static void mouseReleased(int x,int y,int index) {
		MouseInfo mi;
		if(free.size()>0){
			mi= (MouseInfo) free.remove(free.size()-1);
		}else{
				mi= new MouseInfo();
		}
			
			mi.set(x, y, index, 2);
			mouseInfos.add(mi);
	}
	
	/**
	 * Call once per cycle before the queries. The press and release lists start empty, the last
	 * position takes pointer 0's position from the previous cycle, and queued events are then
	 * applied in order, so a press and release in the same cycle both show up.
	 */
	public static void update(){
		clickStateIndex=-1;
		releaseStateIndex=-1;
		lastTouchX=touchX[0];
		lastTouchY=touchY[0];
		MouseInfo mi;
		for(int i=0;i<mouseInfos.size();i++){
			mi=(MouseInfo) mouseInfos.get(i);
			switch(mi.type){
			case 0:pointPress(mi.x, mi.y, mi.index);break;
				case 1:pointDrag(mi.x, mi.y, mi.index);break;
				case 2:pointRelease(mi.x, mi.y, mi.index);break;
			}
			// Each record goes back to the pool after replay; the queue is emptied after the loop,
			// so these objects then live only in free.
			free.add(mi);
		}
		mouseInfos.removeAllElements();
	}

}
