/*
 * Moves a graph in a straight line from its position to the end point, using the direction data
 * from BasePath.init and adding no serialized fields.
 */
package cn.zenvivik.frame.event.path;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 运动的线路
 */
public class LinePath extends BasePath {
	public LinePath(){
		// readObject overwrites this version with the stored byte.
		this.version=1;
	}
	/**
	 * 对角线方程  算出某个传送的位置
	 */
	@Override
	public void calSelfPos(Graph g) {
		switch(specialPathType){
		case 1:  //x轴向固定
			 g.setForcePos((int)start.x,
						(int)(start.z+signY *curLenth));
			break;
		case 2:  //y轴向固定
			 g.setForcePos((int)(start.x+signX *curLenth),
						(int)start.z);
			break;
		case 3:  //两个轴向都在变化
			 // Interpolates by the fraction curLenth/lenth. For example, from (0,0) to (30,40)
			 // with lenth 50, curLenth 25 gives (15,20).
			 g.setForcePos((int)(start.x+(end.x-start.x)*curLenth/lenth),
						(int)(start.z+(end.z-start.z)*curLenth/lenth));
		}
		// The step per call comes from a variable, defaulting to 1.
		float scalar = 1;
		if (scalarID != 0)
			scalar = Database.getIns().gVar(scalarID);
		curLenth += scalar;
	}

	@Override
	public void writePath(Writer dos) throws IOException {
	}

	@Override
	public void readPath(Reader dis) throws IOException {
	}

	@Override
	public BasePath getCopy() {
		LinePath path=new LinePath();
		return path;
	}

	@Override
	public int getEventType() {
		return 98;
	}

}
