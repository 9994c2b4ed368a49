/*
 * Holds the result of a nearest-segment query. It keeps the segment index and endpoints, the
 * distance from (x,z) to the line through them, and unit forward, right and left directions in the
 * XZ plane.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.collision.Collision;
import cn.zenvivik.math.Vector3f;

/**
 * 这里包含了从(x,z)到路线的最短距离的相关信息
 */

public class RoadLineSegment extends Vector3f {

    public int index;

    public Vector3f p0, p1;
    public float distance;
    public float frontDX, frontDZ;
    public float rightDX, rightDZ;
    public float leftDX, leftDZ;
    /**
     * These hide Vector3f's x and y; z is the inherited field, and set reads x and z as the query
     * point.
     */
    public float x, y;


    public void set(Vector3f[] p, int index) {
        this.index = index;
        this.p0 = p[index];
        this.p1 = p[index + 1];
        distance = Collision.PointLineDistance(this.x, this.z, p0.x, p0.z, p1.x, p1.z);

        frontDX = p1.x - p0.x;
        frontDZ = p1.z - p0.z;
        float s = 1 / (float) Math.sqrt(frontDX * frontDX + frontDZ * frontDZ);
        frontDX *= s;
        frontDZ *= s;

        // Right is forward turned a quarter turn, so front (1,0) gives right (0,-1).
        rightDX = frontDZ;
        rightDZ = -frontDX;

        leftDX = -rightDX;
        leftDZ = -rightDZ;
    }
}
