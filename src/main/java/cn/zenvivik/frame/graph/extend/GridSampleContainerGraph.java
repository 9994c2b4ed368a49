/*
 * Lays out the container's child graphs on an HCount by VCount grid and draws every child once per
 * visible item, cell by cell. The item count, the current page or row, and the cursor x/y live in
 * Database variables whose ids are kept in the bind fields and count. update and drawLocal read
 * these variables and write back the clamped page or row limit, the cursor, the cursor limits and
 * the flat selected index. In PageShow each step moves a whole grid, and in RowShow each step
 * moves one row.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 
 * 采样容器
 * 存储了 n个GraphContainer $d将他们分布在 这个容器定义的方块内
 * 横向 HCount 纵向 VCount
 * 
 *
 */
public class GridSampleContainerGraph extends GraphContainer{

	/**
	 * PageShow and RowShow are the two values of type. The bind fields and count hold ids of
	 * Database variables, read with gVar and written with gVarSet, not the values themselves.
	 */
	public static final int PageShow=1,RowShow=2;
	//分布的 行列
	public int HCount,VCount;
	//锚定 中心点的 index变量
	public int bindIndex,bindX,bindY,bindMaxX,bindMaxY;
	//是翻页显示还是横排
	public byte type=PageShow;
	//显示哪些  变量
	public int bindShowStart,bindShowMax;
	//显示的数目
	public int count;
	/**
	 * All variable ids start at 0, while HCount and VCount stay 0 until readObject, and the
	 * divisions in update and drawLocal need them positive.
	 */
	public GridSampleContainerGraph() {
		bindShowStart=bindShowMax=bindIndex=bindX=bindY=bindMaxX=bindMaxY=0;
	}
	
	@Override
	public void update(int time){
		// The local count shadows the field: it is the item count read through the field's
		// variable id.
		int count=(int)Database.getIns().gVar(this.count);
		int i=0;
		///计算 那些需要显示
		int showStart=(int)Database.getIns().gVar(bindShowStart);
		
		// One page holds HCount*VCount items, so showMax is the last page index, e.g. 10 items in
		// a 3x2 grid give (10-1)/6 = 1. A zero HCount or VCount throws ArithmeticException.
		if(type==PageShow){
			Database.getIns().gVarSet(bindShowMax, Math.max(count-1,0)/(HCount*VCount));
			int showMax=(int)Database.getIns().gVar(bindShowMax);
			if(showStart>showMax){
				Database.getIns().gVarSet(bindShowStart, showMax);
				showStart=showMax;
			}
		}
		
		if(count==0){
			return ;
		}
		// Items on pages after the current one, index (showStart+1)*HCount*VCount and up, are
		// skipped, but earlier pages are still updated; e.g. page 1 of a 3x2 grid updates items 0
		// to 11.
		for (;  i < count; i++) {
			for (int j = 0, len=v.length; j < len; j++) {
				if(i<(showStart+1)*HCount*VCount){
					get(j).updateItem(i, i, time,count);
				}
			}
		}
	}
	
	@Override
	public void drawLocal(Graphics g) {
		//得到孩子结点需要的默认 基点
		short[] sp = getGridSample(startX,startY,width,height,HCount,VCount);
		// sp holds each cell's centre as x,y pairs in row-major order.
		int subDisplayStart=0;
		int itemCount=(int)Database.getIns().gVar(count);
		int showStart=(int)Database.getIns().gVar(bindShowStart);
		
		switch (type) {
		case PageShow:
			Database.getIns().gVarSet(bindShowMax, Math.max(itemCount-1,0)/(HCount*VCount));
			int showMax=(int)Database.getIns().gVar(bindShowMax);
			if(showStart>showMax){
				Database.getIns().gVarSet(bindShowStart, showMax);
				showStart=showMax;
			}
			// subDisplayStart is the flat index of the first drawn item; e.g. page 2 of a 3x2 grid
			// starts at 12.
			subDisplayStart=showStart*HCount*VCount;
			break;
		case RowShow:
			// RowShow scrolls one row at a time, e.g. 10 items, HCount 3, VCount 2 give
			// (10-1)/3-2+1 = 2. It goes negative when there are fewer rows than VCount, and the check
			// below clamps that to 0.
			Database.getIns().gVarSet(bindShowMax, (itemCount-1)/HCount-VCount+1);
			showMax=(int)Database.getIns().gVar(bindShowMax);
			if(showStart>showMax){
				Database.getIns().gVarSet(bindShowStart, showMax);
				showStart=showMax;
			}
			subDisplayStart=showStart*HCount;
			break;
		}
		
		// A negative start, from RowShow's negative limit or a negative stored value, is reset to
		// 0 here and in the variable.
		if(subDisplayStart<0){
			//始终 是自动换页 取正
			Database.getIns().gVarSet(bindShowStart, 0);
			subDisplayStart=0;
		}
		int x=(int)Database.getIns().gVar(bindX);
		int y=(int)Database.getIns().gVar(bindY);
		// The cursor cell becomes a flat index inside the visible window; e.g. x 1, y 1 with
		// HCount 3 gives 4.
		int itemIndex=x+HCount*y;
		//itemIndex+subDisplayStart即为subitem在 儿子graphcontainer里的 index
		int curItemIndex=itemIndex+subDisplayStart;
		int curCount=itemCount-subDisplayStart;
		
		// e.g. 8 items left from the window start with HCount 3 give bindMaxX 2 and bindMaxY 2.
		Database.getIns().gVarSet(bindMaxX, (curCount%HCount));
		Database.getIns().gVarSet(bindMaxY, (curCount/HCount));
		//##纠错
		if(curItemIndex>=itemCount){
			curItemIndex=itemCount-1;
			itemIndex=curItemIndex-subDisplayStart;
			Database.getIns().gVarSet(bindX, itemIndex%HCount);
			x=(int)Database.getIns().gVar(bindX);
			Database.getIns().gVarSet(bindY, itemIndex/HCount);
			y=(int)Database.getIns().gVar(bindY);
		}
		
		Database.getIns().gVarSet(bindIndex, curItemIndex);
		//开始画在自身位置
		for (int i = 0; i < HCount*VCount; i++) {
			// Drawing stops at the first cell without an item, so a partial last page leaves its
			// trailing cells empty.
			int p0=sp[i*2];
			int p1=sp[i*2+1];
			
			int curID=i+subDisplayStart;
			if(curID>=itemCount){
				break;
			}
			
			for (int j = 0,len=v.length; j < len; j++) {
				//在格子中心画每一个儿子
				get(j).drawItem(g,p0, p1, curID, i);
			}
		}
	}
	
	
	/**
	 * Each cell is width/hCount wide, and the first centre sits half a cell plus half the leftover
	 * in. E.g. width 100, hCount 3: w 33, leftover 1, centres 17, 50, 83. A box smaller than the
	 * grid in either direction gives an empty array, which also keeps w and h from being 0.
	 */
	private short[] getGridSample(int x, int y, int width, int height, int hCount, int vCount) {
		if (width >= hCount && height >= vCount ) {
			short sp[] = new short[hCount * vCount * 2];
			int npage = hCount;
			int w = width / npage;
			int space_x = width % w;
			
			npage = vCount;
			int h = height / npage;
			int space_y = height % h;
			x += (w + space_x) >> 1;
			y += (h + space_y) >> 1;
			for (int i = 0; i < vCount; i++) {
				for (int j = 0; j < hCount; j++) {
					sp[(i * hCount + j) * 2] = (short) (x + j * w);
					sp[(i * hCount + j) * 2 + 1] = (short) (y + i * h);
				}
			}
			return sp;

		}
		return new short[0];
	}

	@Override
	public int getType() {
		return 24;
	}

	
	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeInt(HCount);
		dos.writeInt(VCount);
		dos.writeInt(bindIndex);
		dos.writeInt(bindX);
		dos.writeInt(bindY);
		dos.writeByte(type);
		dos.writeInt(bindShowStart);
		dos.writeInt(bindShowMax);
		dos.writeInt(count);
		dos.writeInt(bindMaxX);
		dos.writeInt(bindMaxY);
	}
	
	/**
	 * Fields are read in the order writeObject writes them, after the superclass data; the leading
	 * type byte is not read here.
	 */
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		HCount=dis.readInt();
		VCount=dis.readInt();
		bindIndex=dis.readInt();
		bindX=dis.readInt();
		bindY=dis.readInt();
		type=dis.readByte();
		bindShowStart=dis.readInt();
		bindShowMax=dis.readInt();
		count=dis.readInt();
		bindMaxX=dis.readInt();
		bindMaxY=dis.readInt();
		
	}
}
