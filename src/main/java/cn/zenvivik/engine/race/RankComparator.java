/*
 * Orders Car objects for ranking: with distances 120 and 80 the result is -1, so the first car
 * sorts ahead; equal distances give 0.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.util.Comparator;

/**
 * Descending by getCarDistance, so the leader sorts first.
 */
public class RankComparator implements Comparator
{
	public int compare(Object c1, Object c2)
	{
		float d1 = ((Car)c1).getCarDistance();
		float d2 = ((Car)c2).getCarDistance();
		return (d1 < d2 ? 1 : (d1 > d2 ? -1 : 0));
	}
}
