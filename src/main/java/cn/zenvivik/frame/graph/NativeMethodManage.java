/*
 * Dispatches update and draw calls by a numeric ID to fixed race handlers. IDs without a case do
 * nothing.
 */
package cn.zenvivik.frame.graph;

import cn.zenvivik.engine.race.RaceChooseCar;
import cn.zenvivik.engine.race.RaceDrawSmallMap;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;

public class NativeMethodManage {

	public static final short  NM_Race_ChooseCar			= 0;
	
	public static final short  NM_Race_DrawSmallMap			= 1;
	
	/**
	 * Forwards the time, the ID and the owning graph unchanged.
	 */
	public static void update(int _itime, short nId, Graph owner) {
		switch (nId) {
			case NM_Race_ChooseCar:
				RaceChooseCar.update(_itime, nId, owner);
				break;
			case NM_Race_DrawSmallMap:
				RaceDrawSmallMap.update(_itime, nId, owner);
				break;
		}
	}
	
	public static void draw(Graphics g, short nId, Graph owner) {
		switch (nId) {
			case NM_Race_ChooseCar:
				RaceChooseCar.draw(g, nId, owner);
				break;
			case NM_Race_DrawSmallMap:
				RaceDrawSmallMap.draw(g, nId, owner);
				break;
		}
	}
	
}
