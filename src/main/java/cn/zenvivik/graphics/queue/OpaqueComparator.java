/*
 * Orders graphs nearest-first by squared distance from the camera. This gives the same order as
 * true distance without taking a square root.
 */
package cn.zenvivik.graphics.queue;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Camera;

public class OpaqueComparator implements GraphComparator
{
    private Camera cam;

    public void setCamera(Camera cam)
    {
        this.cam = cam;
    }

    private float distanceToCam(Graph spat)
    {
        return spat.getPos().distanceSquared(cam.getPos());
    }

    public int compare(Object obj1, Object obj2)
    {
        Graph o1 = (Graph) obj1;
        Graph o2 = (Graph) obj2;

        float d1 = distanceToCam(o1);
        float d2 = distanceToCam(o2);

        // Returns -1 when the first graph is closer. A NaN distance fails both tests and yields 1.
        return d1 == d2 ? 0 : (d1 < d2 ? -1 : 1);
    }
}
