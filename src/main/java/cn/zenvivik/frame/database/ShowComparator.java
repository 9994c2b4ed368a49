/*
 * Orders graphs by ascending Y, returning 1, -1 or 0, the same primary key Map.draw sorts on.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.util.Comparator;

public class ShowComparator implements Comparator
{
    public int compare(Object g1, Object g2)
    {
        float z1 = ((Graph)g1).getY();
        float z2 = ((Graph)g2).getY();
        return (z1 > z2 ? 1 : (z1 < z2 ? -1 : 0));
    }

}
