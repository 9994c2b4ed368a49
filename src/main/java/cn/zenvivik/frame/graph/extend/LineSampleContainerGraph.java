/*
 * Draws the container's children at showCount evenly spaced slots on a line, each slot showing one
 * sample, like a carousel. The first sample index comes from Database variable indexId minus
 * offsetId, wrapped by sampleCount. update can replace the samples with a filtered index list
 * taken from a var array or a switch array. When isSlide is set and the line is mostly horizontal,
 * a drag shifts the slots, and after release the new index is committed once the first slot
 * reaches its target. readObject computes the slot positions, so it must run before any drawing.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Tools;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class LineSampleContainerGraph extends GraphContainer {
	
	public static Transform2D tempTrans=new Transform2D();
	public static Vector2f tempVec=new Vector2f();
	//单方向最大重做样本
	public static final int MaxMovePixel=5;
	/**
	 * Ends of the line, used only in readObject to build the slots.
	 */
	public float startX,startY,endx,endy;
	public int indexId=0;  //显示的起始
	public int offsetId=0;  //样本偏移
	public boolean isLoop=false;
	public int sampleCount=5;
	public int showCount=5;
	public boolean isSlideX=false;
	public boolean isSlide=false;
	public boolean slidePixel=false;
	/**
	 * Indices of the samples to show when a filter array is set; null until the first filtered
	 * update.
	 */
	public Array varShow;
	public int varShowArray;
	public int boolShowArray;
	int dragX=0;
	int readyMovePage=0;
	int nextIndex=-1;
	boolean isShowChange=false;
	/**
	 * sp is the target slot position, startPos the rest position and realPos the drawn position,
	 * each as x,y pairs.
	 */
	short[]sp;
	short[]startPos;
	short[]realPos;
	float slideOffset;
	//realOffset  把变量转化成实际滑动的距离值
	int realOffset,nextOffset,cellSize1;
	
	@Override
	public void update(int time) {
		isShowChange=false;
		if(varShowArray!=0){
			Array array=Database.getIns().varArray.get(varShowArray);
			if(varShow==null){
				varShow=new Array();
			}
			varShow.clear();
			//varArray的显示有两种
			if(array.defaltData!=null)
				if((Integer)(array.defaltData)==-1){
					// The else below binds to the inner if, so a null defaltData leaves varShow
					// empty and isShowChange false. A default of -1 treats elements as sample
					// indices and drops the -1 entries; e.g. [3,-1,5] shows 3 and 5.
					for (int i = 0; i < array.size; i++) {
						int index=(Integer) array.get(i);
						if(index!=-1)
							varShow.add(new Integer(index));
					}
				isShowChange=true;
			}else {
				// Any other default treats elements as flags and keeps the positions of non-zero
				// ones; e.g. [0,7,0,1] gives 1 and 3.
				for (int i = 0; i < array.size; i++) {
					int i2= (Integer) array.get(i);
					if(i2!=0){
						varShow.add(new Integer(i));
					}
				}
				isShowChange=true;
			}
		}
		else if(boolShowArray!=0){
			Array array=Database.getIns().switchArray.get(boolShowArray);
			if(varShow==null){
				varShow=new Array();
			}
			varShow.clear();
			// Positions holding true are kept.
			for (int i = 0; i < array.size; i++) {
				Boolean boo=(Boolean) array.get(i);
				if(boo){
					varShow.add(new Integer(i));
				}
			}
			isShowChange=true;
		}
		
		if(isShowChange){
			// The filter's size overrides the saved sampleCount.
			sampleCount=varShow.size;
		}
		
		
		
		if(showCount>0&&sampleCount>0){
			// Every child is updated for every sample, not only for the visible ones.
			for (int i = 0; i < sampleCount; i++) {
				for (int j = 0,len=v.length; j < len; j++) {
					get(j).updateItem(i, i, time,sampleCount);
				}
			}
		}
	}
	@Override
	public void drawLocal(Graphics g) {
		if(showCount<=0||sampleCount<=0){
			return ;
		}
		//更新 动态 位置
		Tools.gotoDes(sp, realPos, 2f);
		
		// One lap is wrapped into range; e.g. with 5 samples, -1 gives 4 and 6 gives 1.
		int iValue=(int)Database.getIns().gVar(indexId);
		if(iValue<0){
			iValue=sampleCount+iValue;
		}else if(iValue>=sampleCount){
			iValue=iValue-sampleCount;
		}
		if(isSlide){
			//处理手指滑动事件
			if(isSlideX){
				//处理X镜
				float ratioPixelUnit=1;
				int offset=-MouseManage.getOffsetX();
				if(offset!=0){
					// The drag becomes whole cells, plus one more in the drag direction when the
					// remainder passes an eighth of a cell. E.g. cellSize1 40, offset 47: 1 cell,
					// remainder 7 > 5, so 2 cells; -47 gives -2.
					realOffset=(int) (offset*ratioPixelUnit);
					//realOffset实际当前滑动距离   cellSize1为每一格的大小
					int nCellOffset=realOffset/cellSize1;
					//若是余数大于格子的1/8 就进一格
					int addindex=FastMath.sign(realOffset)*(((Math.abs(realOffset)%cellSize1)>(cellSize1>>3))?1:0);
					if(nCellOffset+addindex!=0){
						// sampleCount is added before the modulo so backward moves down to
						// -sampleCount stay non-negative.
						nextIndex=iValue+nCellOffset+addindex+sampleCount;
						nextIndex=nextIndex%sampleCount;
						nextOffset=(nCellOffset+addindex)*cellSize1;
						dragX=MouseManage.getDragX();
					}
					//对坐标进行变化
					for (int i = 0; i <showCount; i++) {
						// Only x is shifted by the drag.
						realPos[i*2]=(short) (sp[i*2]-realOffset);
					}
					
				}
				else if(!MouseManage.isPress()&&nextIndex!=-1){
					//抬起 之后要面临的位置
					
					if(nextOffset!=0){
						// After release the targets become the rest positions shifted by the
						// snapped distance, done once because nextOffset is then zeroed.
						for (int i = 0; i < showCount; i++) {
							sp[i*2]=(short) (startPos[i*2]-nextOffset);
						}
						nextOffset=0;
					}
					
					// Once the first slot reaches its target, the index is committed and all
					// positions snap back to rest, so the samples move rather than the slots.
					if(realPos[0]-sp[0]==0){
						//稳定之后  改变current
						Database.getIns().gVarSet(indexId,nextIndex );
						iValue=nextIndex;
						Tools.coryArray(startPos, sp);
						Tools.coryArray(startPos, realPos);
						nextIndex=-1;
					}
				}
			}
		}
		
		// The indexed sample appears offsetId slots in; e.g. index 1, offset 2 and 5 samples give
		// start 4, so slot 2 shows sample 1.
		int startPosition=iValue-(int)Database.getIns().gVar(offsetId);
		startPosition=(sampleCount+startPosition)%sampleCount;
		
		
		for (int i = 0; i < showCount; i++) {
			int  curIndex=startPosition+i;
			// Without looping, slots past the last sample stay empty.
			if(isLoop){
			curIndex=curIndex%sampleCount;
			}else {
				if(curIndex>=sampleCount){
					continue;
				}
			}
			int x=realPos[i*2];
			int y=realPos[i*2+1];
			// With a filter, the slot's position is turned into the real sample index.
			if(isShowChange){
				curIndex=(Integer) varShow.get(curIndex);
			}
			for (int j = 0,len=v.length; j < len; j++) {
				get(j).drawItem(g,x, y, curIndex,i);
			}
		}
		
	}
	
	public LineSampleContainerGraph() {
		indexId=offsetId=0;
	}
	
	@Override
	public int getType() {
		return 26;
	}
	
	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeFloat(startX);
		dos.writeFloat(startY);
		dos.writeFloat(endx);
		dos.writeFloat(endy);
		dos.writeInt(indexId);
		dos.writeInt(offsetId);
		
		dos.writeInt(sampleCount);
		dos.writeInt(showCount);
		dos.writeBoolean(isSlide);
		dos.writeBoolean(slidePixel);
		
		dos.writeBoolean(isLoop);
		dos.writeInt(varShowArray);
		dos.writeInt(boolShowArray);
	}
	
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		startX=dis.readFloat();
		startY=dis.readFloat();
		endx=dis.readFloat();
		endy=dis.readFloat();
		indexId=dis.readInt();
		offsetId=dis.readInt();
		
		sampleCount=dis.readInt();
		showCount=dis.readInt();
		isSlide=dis.readBoolean();
		slidePixel=dis.readBoolean();
		
		isLoop=dis.readBoolean();
		varShowArray=dis.readInt();
		
		boolShowArray=dis.readInt();
		
		
		
		// The slots are built after showCount and the ends are read, and the three position arrays
		// start from the same values.
		sp=getLineSample((int)startX,(int)startY,(int)endx,(int)endy,showCount);
		realPos=Tools.coryArray(sp);
		startPos=Tools.coryArray(sp);
		//横向距离大于纵向距离时按X方向滑动
		if(Math.abs(endx-startX)>Math.abs(endy-startY)){
			isSlideX=true;
		}
		
	}
	
	/**
	 * Each axis span is split into hCount equal cells, and points sit at cell centres, in the
	 * direction given by deltax and deltay. E.g. x 0, endx 100, hCount 3: cell 33, leftover 1,
	 * points at 17, 50, 83. This also sets cellSize1, which the drag snapping uses.
	 */
	public short[] getLineSample(int x,int y,int endx,int endy,int hCount) {
		short sp[] = new short[hCount*2];
		int deltax=(endx<x)?-1:1;
		int deltay=(endy<y)?-1:1;
		
		endx=deltax*(endx-x);
		endy=deltay*(endy-y);
		cellSize1 = endx/hCount;
		int space_x=0;
		if(cellSize1 != 0){
			space_x = endx % cellSize1;
		}
		x += (cellSize1 + space_x >> 1)*deltax;
		
		
		int cellSize2 = endy/hCount;
		int space_y=0;
		if(cellSize2 != 0){
			space_y = endy % cellSize2;
		}
		y += (space_y + cellSize2 >> 1)*deltay;
		
		
		for (int i = 0; i < hCount; i++) {
				sp[i<<1] = (short) (x + cellSize1*deltax * i);
				sp[(i<<1)+1] = (short) (y + deltay*cellSize2 * i);
		}
		return sp;
	}
}
