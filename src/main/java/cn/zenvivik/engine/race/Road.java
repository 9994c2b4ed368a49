/*
 * Wraps a centre road line and left and right side lines. Distance, height, point, normal and
 * segment queries go to the centre line. update refreshes the closest segment on all three lines
 * from the car position. collisionCheck compares signed distances to the two side lines. The two
 * point-line helpers share static scratch vectors, so calls must not overlap across threads.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.math.Vector2f;
import cn.zenvivik.math.Vector3f;

public class Road{
	private static Vector2f _pld_v1=new Vector2f();
	private static Vector2f _pld_v2=new Vector2f();
	public float passedDistance;
	private float startDistance;
	
	public float trackLength;//赛道总长度
	
	private RoadLine roadLine;
	private RoadLine roadLine_l;
	private RoadLine roadLine_r;
	
	public Road(RoadLine roadLine, RoadLine roadLine_l, RoadLine roadLine_r) {
		this.roadLine = roadLine;
		this.roadLine_l = roadLine_l;
		this.roadLine_r = roadLine_r;
	}
	
	public RoadLine getSideLine(boolean isRight)
	{
		return isRight?roadLine_r:roadLine_l;
	} 	
	
	/**
	 * 获取某一个位置的高度;
	 * @param x
	 * @param z
	 * @return
	 */
	public float getHeight(float x, float z) {
		// Height comes from the centre-line point at the nearest track distance, so offset across
		// the road does not change it.
		float distance = findDistance(x, 0, z);
		return getRoadPoint(distance).y;
	}

	public RoadLine getRoadLine() {
		return roadLine;
	}
	
	public float getStartDistance() {
		return startDistance;
	}

	public void setStartDistance(float startDistance) {
		this.startDistance = startDistance;
	}

	/**
	 * Returns the negated cross product of the unit direction with the point's offset, a signed
	 * perpendicular distance to the infinite line; for the line (0,0)-(10,0) and the point (3,2)
	 * its magnitude is 2.
	 */
	public float PointLineDistance(float x, float y, float x0, float y0,
			float x1, float y1) {
		_pld_v1.set(x1 - x0, y1 - y0);
		_pld_v2.set(x - x0, y - y0);

		_pld_v1.normalizeLocal();

		float c = _pld_v1.cross(_pld_v2);
		return -c;

	}

	/**
	 * pp is the point's projection onto the segment. Below 0 the distance is measured to the first
	 * end, above the segment length to the second end, and otherwise it is the perpendicular
	 * distance. Example: segment (0,0)-(10,0) and point (13,4) give pp=13, so the result is the
	 * distance to (10,0), 5.
	 */
	public float PointLineSegmentDistance(float x, float y, float x1, float y1,
			float x2, float y2) {
		_pld_v1.set(x2 - x1, y2 - y1);
		_pld_v2.set(x - x1, y - y1);
		float d12 = _pld_v1.length();
		_pld_v1.normalizeLocal();
		float pp = _pld_v1.dot(_pld_v2);
		float length = 0;
		if (pp < 0.0f) {
			length = _pld_v2.length();
		} else {
			if (pp > d12) {
				_pld_v2.set(x - x2, y - y2);
				length = _pld_v2.length();
			} else {
				length = Math.abs(PointLineDistance(x, y, x1, y1, x2, y2));
			}
		}
		return length;
	}

	

	/**
	 * Refreshes the cached closest segment on all three lines; carY is not used.
	 */
	public void update(float carX, float carY, float carZ) {
		roadLine.findClosestLineSegment(carX, carZ);
		roadLine_l.findClosestLineSegment(carX, carZ);
		roadLine_r.findClosestLineSegment(carX, carZ);
	}

	public float findDistance(float carX, float carY, float carZ) 
	{
		return roadLine.findDistance(carX, carZ);
	}
	
	public float findDistance(Vector3f pos) 
	{
		return roadLine.findDistance(pos.x, pos.z);
	}

	public Vector3f getRoadPoint(float distance) 
	{
		return roadLine.getRoadPoint(distance);
	}

	public Vector3f getNormal(float distance) 
	{
		return roadLine.getNormal(distance);
	}
	
	public RoadLineSegment getRoadLineSegment(float x,float y,float z)
	{
		return roadLine.getRoadLineSegment(x, z);
	}
	
	public RoadLineSegment getRoadLineSegment(Vector3f pos)
	{
		return roadLine.getRoadLineSegment(pos.x, pos.z);
	}
	
	/**
	 * 碰撞检测;
	 * @param carX
	 * @param carY
	 * @param carZ
	 * @return 返回弹力
	 */
	public Vector3f collisionCheck(float carX, float carY, float carZ) 
	{
		// Equal signs put the car on the same side of both side lines, so it is past one edge.
		// Either way, the line chosen is the one whose distance is nearer zero, and its vertical
		// is returned. Mixed signs or a zero distance return null.
		float distToLeft = roadLine_l.checkDistance(carX, carZ);
		float distToRight = roadLine_r.checkDistance(carX, carZ);
		if(distToLeft>0 && distToRight>0)
		{
			return (distToLeft>distToRight?roadLine_r:roadLine_l).getVertical();
		}else if(distToLeft<0 && distToRight<0)
		{
			return (distToLeft<distToRight?roadLine_r:roadLine_l).getVertical();
		}
		return null;
	}

	/**
	 * 检查当前运动方向是否走错方向
	 * @param start
	 * @param movDirect
	 */
	public boolean isMovingForward(Vector3f start, Vector3f movDirect) 
	{
		return roadLine.isMovingForward(start, movDirect);
	}

	/**
	 * Only x and z are used; the result is the side line's own findVerticalDistance value.
	 */
	public float distanceToSide(boolean isRight,float x, float y, float z) {
		return (isRight?roadLine_r:roadLine_l).findVerticalDistance(x, z);
		
	}

}
