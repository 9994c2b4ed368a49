/*
 * Reports type code 18 but draws nothing and reads or writes no data; copy returns null.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 容器图符数组,可以实现循环容器图符 , 通过容器判断
 * 
 * @see GraphContainer
 */
public class BoolContainerArrayGraph extends RectangularGraph {
	public void drawLocal(Graphics g) {
	}
	
	public int getType() {
		return 18;
	}

	/**
	 * Writes no bytes, not even a type code, and readObject matches this by reading none.
	 */
	public void writeObject(Writer dos) throws IOException {

	}

	public void readObject(Reader dis) throws IOException {

	}
	public Graph copy(){
		return null;
	}
}
