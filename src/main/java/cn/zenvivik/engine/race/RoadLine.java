/*
 * Models a road as a polyline of 3D sample points with cumulative along-road distances, and
 * converts between world positions and distances along it. setSamplePoint fills samplePoint and
 * distance. getRoadPoint turns a distance, wrapped into one lap, into a point.
 * findClosestLineSegment and findDistance turn an (x,z) position into a segment index and a
 * distance. Two cached cursors carry state between calls: currentDistanceIndex2 for distance
 * lookups, and currentDistanceIndex for the segment search, which checkDistance reads, so a search
 * must come first. Several methods return shared scratch vectors that the next call overwrites.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.collision.Collision;
import cn.zenvivik.frame.graph3d.Path3DGraph;
import cn.zenvivik.math.Vector3f;

public class RoadLine {

    /**
     * Scratch vectors reused by getLine and both getNormal methods; a returned point is
     * overwritten by the next such call, so callers must copy what they keep.
     */
    private Vector3f tempVector0 = new Vector3f();
    private Vector3f tempVector1 = new Vector3f();

    /**
     * Cursor into distance used by getRoadPoint; each lookup walks it from its last position, so
     * nearby successive distances cost few steps.
     */
    public int currentDistanceIndex2;
    /**
     * Segment index cached by findClosestLineSegment and read by checkDistance; it is -1 until the
     * first search, which always takes the full scan.
     */
    int currentDistanceIndex = -1;
    private RoadLineSegment rp = new RoadLineSegment();

    /**
     * Starting at Float.MAX_VALUE makes the first movement check square to infinity, which forces
     * findClosestLineSegmentSlow.
     */
    public float lastX = Float.MAX_VALUE;
    public float lastZ = Float.MAX_VALUE;
    private Vector3f vertical = new Vector3f();

    /**
     * distance[i] is the cumulative path length from point 0 to point i, so it never decreases.
     */
    private float[] distance;
    public Vector3f[] samplePoint;
    public Path3DGraph path;

    public float getTotalDistance() {
        return totalDistance;
    }

    private float totalDistance;
    private float halfTotalDistance;

    public RoadLine(Path3DGraph path) {
        this.path = path;

        this.setSamplePoint(path.verts);
    }

    /**
     * Shares the other line's arrays rather than copying them; path stays null and both cursors
     * start fresh.
     */
    public RoadLine(RoadLine line) {
        this.distance = line.distance;
        this.samplePoint = line.samplePoint;
        this.totalDistance = line.totalDistance;
        this.halfTotalDistance = totalDistance * 0.5f;
    }

    public Vector3f[] getSamplePoint() {
        return this.samplePoint;
    }

    public void setSamplePoint(float[] points) {
        // Three floats per point; a trailing partial triple is dropped.
        samplePoint = new Vector3f[points.length / 3];
        distance = new float[samplePoint.length];
        Vector3f tmpVec = new Vector3f(points[0], points[1], points[2]);
        distance[0] = 0;
        totalDistance = 0;
        samplePoint[0] = tmpVec;

        for (int i = 1; i < samplePoint.length; i++) {
            Vector3f tmpVec1 = new Vector3f(points[i * 3], points[i * 3 + 1], points[i * 3 + 2]);
            samplePoint[i] = tmpVec1;
            totalDistance += samplePoint[i].distance(samplePoint[i - 1]);
            distance[i] = totalDistance;
        }
        // Needs at least two points. The total stops at the second-to-last point, so the last
        // segment is left out of wrapping; with only two points the single segment is kept.
        // Points at x = 0, 10, 20, 30 give distance {0, 10, 20, 30} and totalDistance 20.
        totalDistance = distance[Math.max(samplePoint.length - 2, 1)];
        halfTotalDistance = totalDistance * 0.5f;
    }

    public Vector3f getRoadPoint(float x, float z) {
        return getRoadPoint(findDistance(x, z));
    }

    /**
     * Takes road points one meter behind and one meter ahead. The first point is copied into
     * locals because getRoadPoint returns the same vector both times. The horizontal perpendicular
     * (-dz, 0, dx) crossed with the direction gives a normal to the road.
     */
    public Vector3f getNormal(float distance) {
        float D = RaceData.ONE_METER;
        Vector3f p = getRoadPoint(distance - D);
        float x0 = p.x;
        float y0 = p.y;
        float z0 = p.z;
        p = getRoadPoint(distance + D);
        float x1 = p.x;
        float y1 = p.y;
        float z1 = p.z;

        tempVector0.x = x1 - x0;
        tempVector0.y = y1 - y0;
        tempVector0.z = z1 - z0;
        tempVector1.x = -tempVector0.z;
        tempVector1.y = 0;
        tempVector1.z = tempVector0.x;

        return tempVector1.cross(tempVector0);
    }

    /**
     * Same construction as the distance-based getNormal, but with the direction supplied directly.
     */
    public Vector3f getNormal(Vector3f v) {
        tempVector1.x = -v.z;
        tempVector1.y = 0;
        tempVector1.z = v.x;
        return tempVector1.cross(v);
    }

    public boolean endOfRoad() {
        // True once the distance cursor is within the last three points.
        return currentDistanceIndex2 >= samplePoint.length - 3;
    }

    public void restartRoad() {
        currentDistanceIndex2 = 0;
    }

    /**
     * @param distance 有可能是负数
     */
    public Vector3f getRoadPoint(float distance) {
        // Wraps into [0, totalDistance); the loops handle values several laps out.
        while (distance < 0) {
            distance += totalDistance;
        }
        while (distance >= totalDistance) {
            distance -= totalDistance;
        }
        // Walks the cursor backward or forward cyclically until distance[cursor] <= distance <
        // distance[cursor+1]. With distance {0,10,20,30}, total 20 and input 25, the value wraps
        // to 5, the cursor settles on 0 and p is 0.5, giving the midpoint of the first segment.
        if (this.distance[currentDistanceIndex2] > distance) {
            do {
                currentDistanceIndex2--;
                if (currentDistanceIndex2 < 0) {
                    currentDistanceIndex2 = this.samplePoint.length - 1;
                }
            } while (this.distance[currentDistanceIndex2] > distance);

        } else {
            do {
                currentDistanceIndex2++;
                if (currentDistanceIndex2 >= this.samplePoint.length) {
                    currentDistanceIndex2 = 0;
                }
            } while (this.distance[currentDistanceIndex2] < distance);
            currentDistanceIndex2--;
        }

        int i = currentDistanceIndex2;
        float distanceToNext = this.distance[currentDistanceIndex2 + 1] - this.distance[currentDistanceIndex2];
        float p = (distance - this.distance[currentDistanceIndex2]) / distanceToNext;

        // The result is tempVector0.
        return this.getLine(i, p);
    }

    public RoadLineSegment getRoadLineSegment(float x, float z) {
        // set reads x and z as the query point, so these must be assigned first; the same rp
        // object is returned on every call.
        this.rp.x = x;
        this.rp.z = z;
        this.rp.set(this.samplePoint, this.findClosestLineSegment(x, z));
        return this.rp;
    }

    /**
     * 求(x,z)在最近线段上的投影沿路线的路程
     *
     * @param x 中心x
     * @param z 中心z
     */
    public float findDistance(float x, float z) {
        int i = this.findClosestLineSegment(x, z);
        return findDistance(i, x, z);
    }

    /**
     * Scalar projection of (x,z) onto segment i in the XZ plane, added to the distance at the
     * segment start. It is not clamped, so it can be negative or pass the segment end. For a
     * segment from (0,0) to (10,0) and point (4,3), len1 is 5 and the cosine is 0.8, giving
     * distance[i] + 4.
     */
    public float findDistance(int i, float x, float z) {
        Vector3f p0 = samplePoint[i];
        Vector3f p1 = samplePoint[i + 1];

        float dx0 = p1.x - p0.x;
        float dz0 = p1.z - p0.z;

        float dx1 = x - p0.x;
        float dz1 = z - p0.z;

        float len0 = (float) Math.sqrt(dx0 * dx0 + dz0 * dz0);
        float s0 = 1 / len0;

        float len1 = (float) Math.sqrt(dx1 * dx1 + dz1 * dz1);
        float s1 = 1 / len1;

        float dotProduct = (dx0 * s0) * (dx1 * s1) + (dz0 * s0) * (dz1 * s1);

        float len = dotProduct * len1;
        return distance[i] + len;
    }

    public int findClosestLineSegment(float x, float z) {

        //使用最快的近似
        float dx = x - lastX;
        float dz = z - lastZ;

        lastX = x;
        lastZ = z;

        // Compares squared lengths against 100 meters squared. A larger jump since the last query
        // triggers a full scan; otherwise a local search runs from the cached index.
        if (dx * dx + dz * dz > RaceData.ONE_METER * 100 * (RaceData.ONE_METER * 100)) {//不用开方
            currentDistanceIndex = findClosestLineSegmentSlow(x, z);
        } else {
            int startIndex = currentDistanceIndex;
            Vector3f p0 = samplePoint[startIndex];
            Vector3f p1 = samplePoint[startIndex + 1];
            float minDistance = Collision.PointLineSegmentDistance(x, z, p0.x, p0.z, p1.x, p1.z);

		/*
         * 向前找
		 */
            try {
                // Hill-climbs forward while each next segment is no farther, wrapping to segment
                // 0; ties keep advancing.
                int i = startIndex + 1;//起始位置不用找
                int ttt = 0;
                float distance;
                boolean notDone;
                do {
                    ttt++;
                    if (i > this.samplePoint.length - 2) {
                        i = 0;
                    }
                    p0 = samplePoint[i];
                    p1 = samplePoint[i + 1];
                    distance = Collision.PointLineSegmentDistance(x, z, p0.x, p0.z, p1.x, p1.z);
                    notDone = distance <= minDistance;
                    if (notDone) {
                        minDistance = distance;
                        currentDistanceIndex = i;
                        i++;
                    }
                } while (notDone);

		/*
         * 向后找
		 */
                i = startIndex - 1;
                ttt = 0;
                do {
                    ttt++;
                    if (i < 0) {
                        i = this.samplePoint.length - 2;
                    }
                    p0 = samplePoint[i];
                    p1 = samplePoint[i + 1];
                    distance = Collision.PointLineSegmentDistance(x, z, p0.x, p0.z, p1.x, p1.z);
                    notDone = distance < minDistance;
                    if (notDone) {
                        minDistance = distance;
                        currentDistanceIndex = i;
                        i--;
                    }

                } while (notDone);
            } catch (Exception e) {
            }
        }

        return currentDistanceIndex;
    }

    public int findClosestLineSegmentSlow(float x, float z) {
        int currentDistanceIndex = -1;
        float minDistance = Float.MAX_VALUE;

        // Exhaustive scan; on ties the lowest index wins.
        for (int i = 0; i < this.samplePoint.length - 1; i++) {
            Vector3f p0 = samplePoint[i];
            Vector3f p1 = samplePoint[i + 1];
            float d = Collision.PointLineSegmentDistance(x, z, p0.x, p0.z, p1.x, p1.z);
            if (d < minDistance) {
                minDistance = d;
                currentDistanceIndex = i;
            }
        }
        return currentDistanceIndex;
    }

    /**
     * Linear interpolation between points i and i+1, with p in [0,1], written into tempVector0.
     */
    private Vector3f getLine(int i, float p) {
        Vector3f p0 = samplePoint[i];
        Vector3f p1 = samplePoint[i + 1];

        tempVector0.x = p0.x + (p1.x - p0.x) * p;
        tempVector0.y = p0.y + (p1.y - p0.y) * p;
        tempVector0.z = p0.z + (p1.z - p0.z) * p;

        return tempVector0;
    }

    public Vector3f getVertical() {
        return this.vertical;
    }

    /**
     * Returns the signed perpendicular distance from (x,z) to the cached segment, and stores in
     * vertical the offset along that perpendicular. Here (dx,dz) is the segment direction rotated
     * in the XZ plane. For a segment from (0,0) to (10,0) and point (5,3), tmp is 30 and total is
     * 100, so vertical becomes (0,0,3) and 3 is returned. Float.MAX_VALUE means fewer than two
     * points or a zero-length segment.
     */
    public float checkDistance(float x, float z) {
        if (samplePoint != null && samplePoint.length >= 2) {

            // Keeps the cached index on a valid segment start.
            currentDistanceIndex = currentDistanceIndex % samplePoint.length;

            if (currentDistanceIndex > samplePoint.length - 2) {
                currentDistanceIndex = 0;
            }

            float dz = samplePoint[currentDistanceIndex + 1].x - samplePoint[currentDistanceIndex].x;
            float dx = samplePoint[currentDistanceIndex].z - samplePoint[currentDistanceIndex + 1].z;
            float total = dz * dz + dx * dx;

            if (total > Float.MIN_VALUE) {

                float dx1 = x - samplePoint[currentDistanceIndex].x;
                float dz1 = z - samplePoint[currentDistanceIndex].z;
                float tmp = dx * dx1 + dz * dz1;
                vertical.x = dx * tmp / total;
                vertical.z = dz * tmp / total;
                vertical.y = 0;
                return (float) (tmp / Math.sqrt(total));
            }
        }
        return Float.MAX_VALUE;
    }

    /**
     * Forward means the direction's XZ dot product with the closest segment is non-negative; a
     * zero direction counts as forward.
     */
    public boolean isMovingForward(Vector3f start, Vector3f direction) {
        int index = this.findClosestLineSegment(start.x, start.z);
        if (Math.abs(direction.x) + Math.abs(direction.z) <= Float.MIN_VALUE) {
            return true;
        }

        if ((this.samplePoint[index + 1].x - this.samplePoint[index].x) * direction.x
                + (this.samplePoint[index + 1].z - this.samplePoint[index].z) * direction.z >= 0) {
            return true;
        } else {
            return false;
        }
    }

    //沿处方向搜索，检查有没有交点
    public float checkIntersection(Vector3f start, Vector3f direction, float maxDistance, boolean forward) {
        // Walks segments from the closest one in the chosen direction and tests each against the
        // line through start along direction. Returns the along-road distance to the first
        // crossing, or Float.MAX_VALUE once the walk passes maxDistance.
        float curDis = this.findDistance(start.x, start.z);
        int curIndex = this.findClosestLineSegment(start.x, start.z);

        if (Math.abs(direction.x) + Math.abs(direction.z) <= Float.MIN_VALUE) {
            return Float.MAX_VALUE;
        }

        for (int i = 0; ; i++) {
            int i1, i2;
            if (forward) {
                i1 = curIndex + i;
                // On wrapping, curIndex and curDis shift by one full lap (the distance of the last
                // point), so later comparisons with distance[i1] stay consistent.
                if (i1 >= this.samplePoint.length - 1) {
                    curIndex = curIndex - (this.samplePoint.length - 1);
                    curDis = curDis - this.distance[this.samplePoint.length - 1];
                    i1 = 0;
                }
                i2 = i1 + 1;
            } else {
                i1 = curIndex + 1 - i;
                if (i1 <= 0) {
                    curIndex = curIndex + (this.samplePoint.length - 1);
                    curDis = curDis + this.distance[this.samplePoint.length - 1];
                    i1 = this.samplePoint.length - 1;
                }
                i2 = i1 - 1;
            }

            if ((forward && this.distance[i1] - curDis > maxDistance)
                    || (!forward && curDis - this.distance[i1] > maxDistance)) {
                return Float.MAX_VALUE;
            }

            //如果点i1和i2在direction的两侧（或在其上），就按两侧的距离插值求交点的路程
            float tmp = (this.samplePoint[i1].x - start.x) * direction.z - (this.samplePoint[i1].z - start.z) * direction.x;
            float tmp2 = (this.samplePoint[i2].x - start.x) * direction.z - (this.samplePoint[i2].z - start.z) * direction.x;
            if (Math.abs(tmp) <= Float.MIN_VALUE || Math.abs(tmp2) <= Float.MIN_VALUE
                    || (tmp < 0 && tmp2 > 0) || (tmp > 0 && tmp2 < 0)) {

                // Weights each endpoint's distance by the other endpoint's side value. With tmp 2,
                // tmp2 -6 and distances 10 and 20, the result is (6*10 + 2*20) / 8 = 12.5, nearer
                // the endpoint closer to the line.
                float dis = (Math.abs(tmp2) * this.distance[i1] + Math.abs(tmp) * this.distance[i2]) / (Math.abs(tmp) + Math.abs(tmp2));

                if (forward) {
                    dis = dis - curDis;
                } else {
                    dis = curDis - dis;
                }
                if (dis > maxDistance) {
                    dis = Float.MAX_VALUE;
                }
                // A crossing behind curDis is negative, so it is skipped and the walk continues.
                if (dis >= 0) {
                    return dis;
                }
            }
        }
    }

    /**
     * Guards against nested backup or restore of currentDistanceIndex.
     */
    boolean isBackuped = false;//安全检查
    int oldCurrentDistanceIndex;

    private void backupStat() {
        if (isBackuped) {
            throw new RuntimeException("RoadLine 的状态已经备份过了，还没有恢复");
        }
        this.oldCurrentDistanceIndex = this.currentDistanceIndex;
        isBackuped = true;
    }

    private void restoreState() {
        if (!isBackuped) {
            throw new RuntimeException("RoadLine 的状态还没有备份，就要恢复");

        }
        this.currentDistanceIndex = this.oldCurrentDistanceIndex;
        isBackuped = false;
    }

    /**
     * 获取x,z到最近线段的垂直距离
     */
    public float findVerticalDistance(float x, float z) {
        float dis;
        backupStat();//备份入口状态
        this.findClosestLineSegment(x, z);
        dis = checkDistance(x, z);
        //恢复状态
        restoreState();
        return dis;
    }
}
