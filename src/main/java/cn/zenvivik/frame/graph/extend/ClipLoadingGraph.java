/*
 * Loading bar that draws the left part of its first child's image. The drawn width is scaled by
 * the ratio of two global variables, bindIndex and bindCount, and the first child must be an
 * ImageGraph.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 读取条
 */
public class ClipLoadingGraph extends GraphContainer{

	public boolean isClipH = false; //是否是横向的裁剪
	public int bindIndex; //绑定当前索引
	public int bindCount; //绑定总的记数
	
	/**
	 * Only delegates to the container's draw.
	 */
	public void draw(Graphics g){
		super.draw(g);
	}
	
	public void drawLocal(Graphics g) {
		int index = (int) Database.getIns().gVar(bindIndex);
		int count = (int) Database.getIns().gVar(bindCount);
		// 1. 获取第一位是否可以转型
		Graph graph = (Graph) get(0);
		ImageGraph iGraph = (ImageGraph) graph;
		Image img = (Image) Database.getIns().getImage(iGraph.imageId);
		// 2. 转型后绘制图片
		g.drawImage(img, 0, 0, width * index / count, height, 0, 0, 0, 0);
	}
	
	public int getType() {
		return 21;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		
		dos.writeBoolean(isClipH);
		dos.writeInt(bindIndex);	
		dos.writeInt(bindCount);
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		
		isClipH = dis.readBoolean();
		bindIndex = dis.readInt();	
		bindCount = dis.readInt();
	}
}
