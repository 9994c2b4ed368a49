/*
 * Places its children at points sampled along an elliptical arc inscribed in its bounds. drawLocal
 * asks getArcSample for showCount points and calls drawItem on every child at each point, passing
 * an index that rotates with two global variables. getArcSample works in radians scaled by 100,
 * and getArcX and getArcY project each angle onto the ellipse radii.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.EdenMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

// 弧线采样容器
public class ArcSampleContainerGraph extends GraphContainer{
	public int startAngle;
	public int endAngle;
	public int indexId = 0;
	public int offsetId = 0;
	
	public int sampleCount = 5;
	public int showCount = 5;
	
	public void drawLocal(Graphics g) {
		if(showCount > 0){
			// The centre is the bounds' midpoint, and the radii are half the width and half the
			// height.
			short[] sp = getArcSample(startX + (width >> 1),  startY + (height >> 1) , width >> 1, height >> 1, startAngle, endAngle, showCount);
		
			int index = (int) Database.getIns().gVar(indexId);
 			int offset = (int) Database.getIns().gVar(offsetId);
 			// Adding sampleCount keeps the start non-negative while offset - index ≤ sampleCount:
 			// with sampleCount 5, index 1 and offset 3, points get indices 3, 4, 0 and so on.
 			int startPos = sampleCount + index -offset;
			
			// An empty sample array means nothing is drawn.
			for(int i = 0 ; i < (sp.length >> 1) ; i++){
				int curIndex = (startPos+i) % sampleCount;
				int posX = sp[i*2];int posY = sp[i*2 + 1];
				for (int j = 0, size = v.length; j < size; j++)
					get(j).drawItem(g, posX, posY, curIndex, i);
			}
		}
	}
	
	public int getType(){
		return 17;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		
		dos.writeInt(this.startAngle);
		dos.writeInt(this.endAngle);
		dos.writeInt(this.indexId);
		dos.writeInt(this.offsetId);
		dos.writeInt(this.sampleCount);
		dos.writeInt(this.showCount);
			
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		
		this.startAngle=dis.readInt();
		this.endAngle=dis.readInt();
		this.indexId=dis.readInt();	
		this.offsetId=dis.readInt();
		
		this.sampleCount=dis.readInt(); 	
		this.showCount=dis.readInt();
	}

	private static int sin180 = 314; // 180度对应的弧度值（放大100倍）
	/**
	 * 求耳圆上的采样点坐标
	 * @param x 中心X
	 * @param y 中心Y
	 * @param w X半径
	 * @param h Y半径
	 * @param startAngle 起始角度
	 * @param extAngle 终点角度
	 * @param num 取这段园上的点数
	 * @return 这段圆上的点坐标，返回数组内容为：x1,y1,x2,y2,x3,y3 (没数据返回空数组)
	 */
	public static short [] getArcSample(int x,int y,int w,int h,int startAngle,int extAngle,int num){
		// 角度修正
		int startMod=(startAngle)%360;
		int extMod=(extAngle)%360;
		// An extent of 0 or any multiple of 360 becomes a full 360-degree circle.
		extMod=extMod==0?extMod+360:extMod;

		// 求实际弧度
		int rstart=(startMod*sin180)/180;
		// Converts to hundredths of a radian: 360 gives 628 and 90 gives 157.
		int rext=(extMod*sin180)/180;

		short [] result;
		// An arc no longer than num hundredths of a radian returns an empty array; for example, 2
		// degrees gives rext 3.
		if(rext<=num){
			result = new short[0];
		}else{
			result = new short[(num<<1)];
			// 等分
			int cellSize=rext / num;// 单位
			// Centres the samples: for rext 628 and num 5, cellSize is 125, the remainder 3
			// becomes (3+125)>>1 = 64, so points fall at rstart+64, +189 and so on.
			int offset=rext%cellSize;// 偏移
			offset=offset+cellSize;
			offset=(offset>>1);
			int startPos=rstart+offset;// 起始位置
			for(int cellIndex=0;cellIndex<num;cellIndex++){
				int tempAngel=startPos+cellSize * cellIndex;
				result[(cellIndex<<1)]=(short)(getArcX(w, tempAngel, 100)+x);
				// Sine is subtracted from the centre y, so a positive sine maps to a smaller y.
				result[(cellIndex<<1)+1]=(short)(y-getArcY(h, tempAngel, 100));
			}
		}
		return result;
	}

	/**
	 * Scales the EdenMath.cos result by the radius and divides by baseValue, adding ±baseValue/2
	 * first so the result rounds half away from zero: temp 50 with w 3 gives (50+150)/100 = 2.
	 */
	public static int getArcX(int w, int value, int baseValue) {
		int temp = (int)EdenMath.cos(value, baseValue);
		int x = ((temp<0?-1:1)*(baseValue/2)+temp * w) / baseValue;
		return x;
	}

	/**
	 * Same rounding as getArcX, but with sine and the Y radius.
	 */
	public static int getArcY(int h, int value , int baseValue)  {
		int temp = (int)EdenMath.sin(value, baseValue);
		int y = ((temp<0?-1:1)*(baseValue/2)+temp * h) / baseValue;
		return y;
	}
}
