/*
 * Comparator for scene graphs that also takes the camera its ordering is measured from.
 */
package cn.zenvivik.graphics.queue;

import cn.zenvivik.graphics.Camera;
import cn.zenvivik.util.Comparator;

public interface GraphComparator extends Comparator
{
    public void setCamera(Camera cam);
}
