/*
 * Provides 2D geometry on Vector2f using its x and z fields: point-to-segment distance, signed
 * point-to-line distance, segment intersection and a moving-polygon hit test. Scratch vectors are
 * shared static fields. Every call of isPolyCollideWithMovingPoly overwrites them, and each
 * intersection result is overwritten by the next call.
 */
package cn.zenvivik.collision;

import cn.zenvivik.math.Vector2f;

public class Collision
{
	/**
	 * Returned directly by lineSegmentIntersection; callers must copy it before the next call.
	 */
	private static Vector2f tempPoint = new Vector2f();
	public static Vector2f normal = new Vector2f();
	public static Vector2f tmpVec = new Vector2f();
	public static Vector2f direction = new Vector2f();
	public static Vector2f[] bottom = new Vector2f[2];

	/**
	 * r is the projection of the point onto the segment direction. For segment (0,0)-(2,0), point
	 * (1,1) gives r=1, which lies inside, so the distance is |2·1|/2=1. Point (3,1) gives r=3>2,
	 * so the distance to (2,0) is √2. A zero-length segment yields NaN.
	 */
	public static float PointLineSegmentDistance(float cx, float cy, float x1, float y1, float x2, float y2)
	{
		float result;
		float ax = x2 - x1;
		float ay = y2 - y1;
		float bx = cx - x1;
		float by = cy - y1;
		float d = (float) Math.sqrt(ax * ax + ay * ay);
		float r = (ax * bx + ay * by) / d;
		if (r < 0)
		{
			result = (float) Math.sqrt(bx * bx + by * by);
		} else if (r > d)
		{
			ax = cx - x2;
			ay = cy - y2;
			result = (float) Math.sqrt(ax * ax + ay * ay);
		} else
		{
			result = Math.abs((ax * by - ay * bx) / d);
		}
		return result;
	}

	public static float PointLineDistance(float x, float y, float x1, float y1, float x2, float y2)
	{
		// A, B, C define Ax+By+C=0 through both points; the sign tells the side. For the line
		// (0,0)-(1,0), point (5,2) gives 2 and point (5,-2) gives -2.
		float A = y1 - y2;
		float B = x2 - x1;
		float C = x1 * y2 - x2 * y1;
		float dist;
		dist = (A * x + B * y + C) / (float) Math.sqrt(A * A + B * B);//有正负
		return dist;
	}

	public static Vector2f lineSegmentIntersection(float p0_x, float p0_y, float p1_x, float p1_y,
			float p2_x, float p2_y, float p3_x, float p3_y)
	{
		float s1_x, s1_y, s2_x, s2_y;
		s1_x = p1_x - p0_x;     s1_y = p1_y - p0_y;
		s2_x = p3_x - p2_x;     s2_y = p3_y - p2_y;

		float s, t;
		// Zero for parallel or collinear segments, which return null.
		float b_dot_d_perp = s1_x * s2_y - s1_y * s2_x;

		if (b_dot_d_perp == 0)
		{
			return null;
		}

		float c_x = p2_x - p0_x;
		float c_y = p2_y - p0_y;
		// Solves p0+t·s1 = p2+s·s2, with both t and s required in [0,1]. For segments (0,0)-(2,0)
		// and (1,-1)-(1,1): the denominator is 4, t=s=0.5, and the result is (1,0).
		t = (c_x * s2_y - c_y * s2_x) / b_dot_d_perp;
		if (t < 0 || t > 1)
		{
			return null;
		}
		s = (c_x * s1_y - c_y * s1_x) / b_dot_d_perp;
		if (s < 0 || s > 1)
		{
			return null;
		}
		tempPoint.x = (p0_x + (t * s1_x));
		tempPoint.z = (p0_y + (t * s1_y));
		return tempPoint;

	}

	/**
	 * Finds the rear edge of srcPoly relative to the motion direction, then tests which vertices
	 * of poly lie ahead of its two corners. radius is used as an absolute value.
	 */
	public static boolean isPolyCollideWithMovingPoly(Vector2f[] poly, Vector2f[] srcPoly, Vector2f direct, float radius)
	{
		boolean haspos = false;
		boolean hasneg = false;
		direction.set(direct);
		if (radius < 0)
		{
			radius = -radius;
		}
		direction.normalizeLocal();
		// normal is direction turned a quarter turn, (x,z)→(-z,x).
		normal.z = direction.x;
		normal.x = -direction.z;
		// Extents start at 0, so srcPoly[0] itself counts. VMin and VMax span srcPoly across the
		// normal, and Min is its furthest point backward along direction.
		float Min = 0;
		float VMin = 0;
		float VMax = 0;
		for (int i = 1; i < srcPoly.length; i++)
		{
			tmpVec.set(srcPoly[i]);
			tmpVec.subtractLocal(srcPoly[0]);
			float tmp = tmpVec.dot(normal);
			if (tmp > VMax)
			{
				VMax = tmp;
			}
			if (tmp < VMin)
			{
				VMin = tmp;
			}
			tmp = tmpVec.dot(direction);
			if (tmp < Min)
			{
				Min = tmp;
			}
		}
		bottom[0] = normal.scale(VMin);
		bottom[1] = normal.scale(VMax);
		// The rear point srcPoly[0]+Min·direction; each corner adds its sideways extent to it.
		tmpVec = direction.scale(Min);
		tmpVec.addLocal(srcPoly[0]);
		bottom[0].addLocal(tmpVec);
		bottom[1].addLocal(tmpVec);

		for (int i = 0; i < poly.length; i++)
		{
			for (int j = 0; j < bottom.length; j++)
			{
				tmpVec.set(poly[i]);
				tmpVec.subtractLocal(bottom[j]);
				// Vertices behind this corner along the motion are skipped.
				if (tmpVec.dot(direction) < 0)
				{
					continue;
				}

				float tmp = tmpVec.dot(normal);
				// A vertex within radius sideways of a corner's line of motion is a hit.
				if (Math.abs(tmp) < radius)
				{
					return true;
				}
				if (!haspos)
				{
					if (tmp > 0)
					{
						haspos = true;
					}
				}
				if (!hasneg)
				{
					if (tmp < 0)
					{
						hasneg = true;
					}
				}
				// Once vertices ahead have been seen on both sides, with each offset measured from
				// the current corner, poly straddles the path and counts as a hit.
				if (haspos && hasneg)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Prints the test for a unit square against a copy shifted by (-2, 10), moving along (0, 1)
	 * with radius 1.
	 */
	public static void main(String[] args)
	{
		float xoffset = -2, yoffset = 10;
		Vector2f[] poly = new Vector2f[]
		{
			new Vector2f(xoffset+0, yoffset+0), new Vector2f(xoffset+0, yoffset+1), new Vector2f(xoffset+1, yoffset+1), new Vector2f(xoffset+1, yoffset+0)
		};
		Vector2f[] srcPoly = new Vector2f[]
		{
			new Vector2f(0, 0), new Vector2f(0, 1), new Vector2f(1, 1), new Vector2f(1, 0)
		};
		System.out.println(isPolyCollideWithMovingPoly(poly, srcPoly, new Vector2f(0, 1), 1));
	}
}
