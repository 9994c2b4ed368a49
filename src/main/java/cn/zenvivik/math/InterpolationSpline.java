/*
 * Fits cubic interpolating splines to one or more y series sampled at a shared ascending x array,
 * and evaluates their value, first derivative and second derivative at any key. setSamples builds
 * one InterpolationSplinePoint per series and calls spline, which solves for the knot second
 * derivatives and stores four coefficients per segment. Queries find the segment by walking from
 * usedIndex, so keys that move steadily are located in a few steps.
 */
package cn.zenvivik.math;

import cn.zenvivik.Debug;

public class InterpolationSpline {
	/**
	 * One entry per series, all sharing one x array, so queries take knots and segment count from
	 * entry 0.
	 */
	private InterpolationSplinePoint[] points;
	/**
	 * Segment where the next search starts, shared by every query method and reset to 0 by
	 * setSamples.
	 */
	private int usedIndex = 0;

	public int getPointsNum() {
		return points.length;
	}

	/**
	 * True once the walk reaches the last segment: with 4 samples, usedIndex 2 or more.
	 */
	public boolean isEnd() {
		if ( points == null ) {
			return false;
		}

		Debug.log( usedIndex + " " + ( points[ 0 ].xCoordinate.length - 2 ) );
		return usedIndex >= points[ 0 ].xCoordinate.length - 2;
	}

	/**
	 * Solves for the second derivatives m of one series in x scaled by delta, then writes a3, b2,
	 * c1, d0 per segment and returns the sample count. The con value sets the end rows: 1 fixes m
	 * at the ends to f0 and fn, 2 fixes the end slopes to f0 and fn, and 3 makes the third
	 * derivative continuous at the second and second-to-last knots. The solve reads b[n-2], so it
	 * needs at least three samples.
	 */
	public static int spline( InterpolationSplinePoint points ) {
		double[] x = points.xCoordinate;
		double[] y = points.yCoordinate;
		int n = points.num - 1;
		Coefficient[] coe = points.coe;
		int con = points.con;
		double delta = points.delta;

		double[] h = new double[ n ];
		double[] d = new double[ n ];
		double[] a = new double[ n + 1 ];
		double[] b = new double[ n + 1 ];
		double[] c = new double[ n + 1 ];
		double f[] = new double[ n + 1 ];
		// m aliases b, which works because back substitution reads each b[i] only while computing
		// m[i].
		double m[] = b;
		int i;
		for ( i = 0; i < n; i++ ) {
			// Equal neighbouring x values make h zero and d non-finite.
			h[ i ] = ( x[ i + 1 ] - x[ i ] ) / delta;
			d[ i ] = ( y[ i + 1 ] - y[ i ] ) / h[ i ];
		}

		// In rows 0 and n, a[0] multiplies m[2] and c[n] multiplies m[n-2], outside the
		// tridiagonal band.
		a[ 0 ] = points.f0;
		c[ n ] = points.fn;
		switch ( con ) {
		case 1:
			f[ 0 ] = a[ 0 ];
			f[ n ] = c[ n ];
			a[ 0 ] = c[ n ] = 0.0;
			c[ 0 ] = 0.0;
			a[ n ] = 0.0;
			b[ 0 ] = b[ n ] = 1.0;
			break;
		case 2:
			f[ 0 ] = 6.0 * ( d[ 0 ] - a[ 0 ] );
			f[ n ] = 6.0 * ( c[ n ] - d[ n - 1 ] );
			a[ 0 ] = c[ n ] = 0.0;
			c[ 0 ] = h[ 0 ];
			a[ n ] = h[ n - 1 ];
			b[ 0 ] = 2.0 * h[ 0 ];
			b[ n ] = 2.0 * h[ n - 1 ];
			break;
		case 3:
			f[ 0 ] = 0.0;
			f[ n ] = 0.0;
			a[ 0 ] = h[ 0 ];
			c[ n ] = h[ n - 1 ];
			c[ 0 ] = -( h[ 0 ] + h[ 1 ] );
			a[ n ] = -( h[ n - 2 ] + h[ n - 1 ] );
			b[ 0 ] = h[ 1 ];
			b[ n ] = h[ n - 2 ];
		}

		// Interior rows: h[i-1]m[i-1] + 2(h[i-1]+h[i])m[i] + h[i]m[i+1] = 6(d[i]-d[i-1]).
		for ( i = 1; i < n; i++ ) {
			a[ i ] = h[ i - 1 ];
			b[ i ] = 2.0 * ( h[ i - 1 ] + h[ i ] );
			c[ i ] = h[ i ];
			f[ i ] = 6.0 * ( d[ i ] - d[ i - 1 ] );
		}
		// Elimination with partial pivoting: a row swap rotates a, b and c so that each stays in
		// its column, and afterwards a[i] holds the fill-in coefficient of m[i+2]. Row n waits for
		// the steps below because of its extra m[n-2] entry.
		for ( i = 0; i <= n - 3; i++ ) {
			double temp;
			if ( Math.abs( a[ i + 1 ] ) > Math.abs( b[ i ] ) ) {
				temp = a[ i + 1 ];
				a[ i + 1 ] = b[ i ];
				b[ i ] = temp;
				temp = b[ i + 1 ];
				b[ i + 1 ] = c[ i ];
				c[ i ] = temp;
				temp = c[ i + 1 ];
				c[ i + 1 ] = a[ i ];
				a[ i ] = temp;
				temp = f[ i + 1 ];
				f[ i + 1 ] = f[ i ];
				f[ i ] = temp;
			}
			temp = a[ i + 1 ] / b[ i ];
			a[ i + 1 ] = 0.0;
			b[ i + 1 ] -= c[ i ] * temp;
			c[ i + 1 ] -= a[ i ] * temp;
			f[ i + 1 ] -= f[ i ] * temp;
		}

		double temp;
		// Column n-2 has entries in both row n-1 and row n (via c[n]), so each is eliminated
		// against row n-2 with its own pivot check.
		if ( Math.abs( a[ n - 1 ] ) > Math.abs( b[ n - 2 ] ) ) {
			temp = a[ n - 1 ];
			a[ n - 1 ] = b[ n - 2 ];
			b[ n - 2 ] = temp;
			temp = b[ n - 1 ];
			b[ n - 1 ] = c[ n - 2 ];
			c[ n - 2 ] = temp;
			temp = c[ n - 1 ];
			c[ n - 1 ] = a[ n - 2 ];
			a[ n - 2 ] = temp;
			temp = f[ n - 1 ];
			f[ n - 1 ] = f[ n - 2 ];
			f[ n - 2 ] = temp;
		}
		if ( Math.abs( c[ n ] ) > Math.abs( b[ n - 2 ] ) ) {
			temp = c[ n ];
			c[ n ] = b[ n - 2 ];
			b[ n - 2 ] = temp;
			temp = a[ n ];
			a[ n ] = c[ n - 2 ];
			c[ n - 2 ] = temp;
			temp = b[ n ];
			b[ n ] = a[ n - 2 ];
			a[ n - 2 ] = temp;
			temp = f[ n ];
			f[ n ] = f[ n - 2 ];
			f[ n - 2 ] = temp;
		}

		temp = a[ n - 1 ] / b[ n - 2 ];
		a[ n - 1 ] = 0.0;
		b[ n - 1 ] -= c[ n - 2 ] * temp;
		c[ n - 1 ] -= a[ n - 2 ] * temp;
		f[ n - 1 ] -= f[ n - 2 ] * temp;
		temp = c[ n ] / b[ n - 2 ];
		c[ n ] = 0.0;
		a[ n ] -= c[ n - 2 ] * temp;
		b[ n ] -= a[ n - 2 ] * temp;
		f[ n ] -= f[ n - 2 ] * temp;

		if ( Math.abs( a[ n ] ) > Math.abs( b[ n - 1 ] ) ) {
			temp = a[ n ];
			a[ n ] = b[ n - 1 ];
			b[ n - 1 ] = temp;
			temp = b[ n ];
			b[ n ] = c[ n - 1 ];
			c[ n - 1 ] = temp;
			temp = f[ n ];
			f[ n ] = f[ n - 1 ];
			f[ n - 1 ] = temp;
		}
		temp = a[ n ] / b[ n - 1 ];
		a[ n ] = 0.0;
		b[ n ] -= c[ n - 1 ] * temp;
		f[ n ] -= f[ n - 1 ] * temp;
		// Back substitution, where each m[i] uses m[i+1] through c[i] and m[i+2] through a[i].
		m[ n ] = f[ n ] / b[ n ];
		m[ n - 1 ] = ( f[ n - 1 ] - c[ n - 1 ] * m[ n ] ) / b[ n - 1 ];
		for ( i = n - 2; i >= 0; i-- ) {
			m[ i ] = ( f[ i ] - ( m[ i + 2 ] * a[ i ] + m[ i + 1 ] * c[ i ] ) )
					/ b[ i ];
		}

		// With t = (x - x[i]) / delta: d0 is y[i], b2 is half of m[i], a3 brings the second
		// derivative to m[i+1] at t = h[i], and c1 brings the value to y[i+1].
		for ( i = 0; i < n; i++ ) {
			coe[ i ].a3 = ( m[ i + 1 ] - m[ i ] ) / ( 6 * h[ i ] );
			coe[ i ].b2 = m[ i ] / 2.0;
			coe[ i ].c1 = d[ i ] - h[ i ] / 6.0 * ( 2.0 * m[ i ] + m[ i + 1 ] );
			coe[ i ].d0 = y[ i ];
		}

		return n + 1;
	}

	/**
	 * Needs one slot per series and throws IllegalArgumentException otherwise.
	 */
	public double[] getValuesAt( double key, double[] resultArray )
			throws IllegalArgumentException {
		if ( resultArray.length == 0
				|| points.length != resultArray.length ) {
			throw new IllegalArgumentException();
		}

		int up = points[ 0 ].xCoordinate.length - 1;
		double[] keys = points[ 0 ].xCoordinate;
		double temKey = keys[ usedIndex ];

		int index = usedIndex;
		// linear search for the segment, starting from the last used one
		if ( key >= temKey ) {
			// Stops at the first knot above key and steps back, capped at up - 1: with keys
			// {0,1,2,3}, key 1.5 from index 0 gives segment 1, and key 5 gives the last segment,
			// 2, which is then extrapolated. The backward walk clamps at 0.
			while ( key >= keys[ index ] ) {
				index++;
				if ( index >= up ) {
					index = up;
					break;
				}
			}
			index--;
		} else {
			while ( key < keys[ index ] ) {
				index--;
				if ( index < 0 ) {
					index = 0;
					break;
				}
			}
		}

		usedIndex = index;
		for ( int i = 0; i < resultArray.length; i++ ) {
			// Each series uses its own delta but the knots of entry 0.
			double delta = ( key - keys[ index ] ) / points[ i ].delta;
			resultArray[ i ] = points[ i ].coe[ index ].a3 * delta * delta
					* delta + points[ i ].coe[ index ].b2 * delta * delta
					+ points[ i ].coe[ index ].c1 * delta
					+ points[ i ].coe[ index ].d0;
		}
		return resultArray;
	}

	/**
	 * Evaluates only entry 0.
	 */
	public double getValueAt( double key ) {
		int up = points[ 0 ].xCoordinate.length - 1;
		double[] keys = points[ 0 ].xCoordinate;
		double temKey = keys[ usedIndex ];

		int index = usedIndex;
		// linear search for the segment, starting from the last used one
		if ( key >= temKey ) {
			while ( key >= keys[ index ] ) {
				index++;
				if ( index >= up ) {
					index = up;
					break;
				}
			}
			index--;
		} else {
			while ( key < keys[ index ] ) {
				index--;
				if ( index < 0 ) {
					index = 0;
					break;
				}
			}
		}

		usedIndex = index;

		double delta = ( key - keys[ index ] ) / points[ 0 ].delta;
		return points[ 0 ].coe[ index ].a3 * delta * delta * delta
				+ points[ 0 ].coe[ index ].b2 * delta * delta
				+ points[ 0 ].coe[ index ].c1 * delta + points[ 0 ].coe[ index ].d0;
	}

	/**
	 * Derivative of the cubic with respect to t, divided by 5.0.
	 */
	public double getSpeed( double key ) {
		int up = points[ 0 ].xCoordinate.length - 1;
		double[] keys = points[ 0 ].xCoordinate;
		double temKey = keys[ usedIndex ];

		int index = usedIndex;
		// linear search for the segment, starting from the last used one
		if ( key >= temKey ) {
			while ( key >= keys[ index ] ) {
				index++;
				if ( index >= up ) {
					index = up;
					break;
				}
			}
			index--;
		} else {
			while ( key < keys[ index ] ) {
				index--;
				if ( index < 0 ) {
					index = 0;
					break;
				}
			}
		}

		usedIndex = index;

		double delta = ( key - keys[ index ] ) / points[ 0 ].delta;
		return ( points[ 0 ].coe[ index ].a3 * delta * delta * 3.0
				+ points[ 0 ].coe[ index ].b2 * delta * 2.0 + points[ 0 ].coe[ index ].c1 )
				/ 5.0;
	}

	/**
	 * Slot i reads entry i, and usedIndex is not updated.
	 */
	public double[] getSpeed( double key, double[] resultArray ) {
		int up = points[ 0 ].xCoordinate.length - 1;
		double[] keys = points[ 0 ].xCoordinate;
		double temKey = keys[ usedIndex ];

		int index = usedIndex;
		// linear search for the segment, starting from the last used one
		if ( key >= temKey ) {
			while ( key >= keys[ index ] ) {
				index++;
				if ( index >= up ) {
					index = up;
					break;
				}
			}
			index--;
		} else {
			while ( key < keys[ index ] ) {
				index--;
				if ( index < 0 ) {
					index = 0;
					break;
				}
			}
		}

		for ( int i = 0; i < resultArray.length; i++ ) {
			double delta = ( key - keys[ index ] ) / points[ i ].delta;
			resultArray[ i ] = ( points[ i ].coe[ index ].a3 * delta * delta
					* 3.0 + points[ i ].coe[ index ].b2 * delta * 2.0 + points[ i ].coe[ index ].c1 ) / 5.0;
		}

		return resultArray;
	}

	/**
	 * Second derivative with respect to t, divided by 25.0, and usedIndex is not updated.
	 */
	public double getAccelerateSpeed( double key ) {
		int up = points[ 0 ].xCoordinate.length - 1;
		double[] keys = points[ 0 ].xCoordinate;
		double temKey = keys[ usedIndex ];

		int index = usedIndex;
		// linear search for the segment, starting from the last used one
		if ( key >= temKey ) {
			while ( key >= keys[ index ] ) {
				index++;
				if ( index >= up ) {
					index = up;
					break;
				}
			}
			index--;
		} else {
			while ( key < keys[ index ] ) {
				index--;
				if ( index < 0 ) {
					index = 0;
					break;
				}
			}
		}

		double delta = ( key - keys[ index ] ) / points[ 0 ].delta;
		return ( points[ 0 ].coe[ index ].a3 * delta * 6.0 + points[ 0 ].coe[ index ].b2 * 2.0 ) / 25.0;
	}

	public double[] getAccelerateSpeed( double key, double[] resultArray ) {
		int up = points[ 0 ].xCoordinate.length - 1;
		double[] keys = points[ 0 ].xCoordinate;
		double temKey = keys[ usedIndex ];

		int index = usedIndex;
		// linear search for the segment, starting from the last used one
		if ( key >= temKey ) {
			while ( key >= keys[ index ] ) {
				index++;
				if ( index >= up ) {
					index = up;
					break;
				}
			}
			index--;
		} else {
			while ( key < keys[ index ] ) {
				index--;
				if ( index < 0 ) {
					index = 0;
					break;
				}
			}
		}

		usedIndex = index;

		for ( int i = 0; i < resultArray.length; i++ ) {
			double delta = ( key - keys[ index ] ) / points[ i ].delta;
			resultArray[ i ] = ( points[ i ].coe[ index ].a3 * delta * 6.0 + points[ i ].coe[ index ].b2 * 2.0 ) / 25.0;
		}

		return resultArray;
	}

	/**
	 * Both bounds start at 0.0, so the span includes 0: x = {2, 5, 9} gives delta 9.
	 */
	protected static void setNormlizeParam( InterpolationSplinePoint points ) {
		double xMin = 0.0;
		double xMax = 0.0;

		double x[] = points.xCoordinate;
		for ( int i = x.length - 1; i >= 0; i-- ) {
			double tmp = x[ i ];
			if ( xMin > tmp ) {
				xMin = tmp;
			} else if ( xMax < tmp ) {
				xMax = tmp;
			}
		}

		points.delta = xMax - xMin;
	}

	/**
	 * f0 and fn are 0, so type 1 gives zero end second derivatives and type 2 gives zero end
	 * slopes. Each y row needs at least x.length values.
	 */
	public void setSamples( double[] x, double[][] y, int type ) {
		points = new InterpolationSplinePoint[ y.length ];
		usedIndex = 0;

		int i;
		for ( i = 0; i < y.length; i++ ) {
			points[ i ] = new InterpolationSplinePoint();
		}

		for ( i = 0; i < y.length; i++ ) {
			points[ i ].xCoordinate = x;
			points[ i ].yCoordinate = y[ i ];
			setNormlizeParam( points[ i ] );
			int n = x.length;
			// One Coefficient per segment, filled by spline.
			Coefficient[] coe = new Coefficient[ n - 1 ];
			for ( int j = coe.length - 1; j >= 0; j-- ) {
				coe[ j ] = new Coefficient();
			}
			points[ i ].xCoordinate = x;
			points[ i ].yCoordinate = y[ i ];
			points[ i ].f0 = 0.0;
			points[ i ].fn = 0.0;
			points[ i ].num = n;
			points[ i ].con = type;
			points[ i ].coe = coe;
			spline( points[ i ] );
		}
	}

	public void setSamples( double[] x, double[] y, int type ) {
		points = new InterpolationSplinePoint[ 1 ];
		usedIndex = 0;

		points[ 0 ] = new InterpolationSplinePoint();
		points[ 0 ].xCoordinate = x;
		points[ 0 ].yCoordinate = y;
		setNormlizeParam( points[ 0 ] );
		int n = x.length;
		Coefficient[] coe = new Coefficient[ n - 1 ];
		for ( int j = coe.length - 1; j >= 0; j-- ) {
			coe[ j ] = new Coefficient();
		}
		points[ 0 ].xCoordinate = x;
		points[ 0 ].yCoordinate = y;
		points[ 0 ].f0 = 0.0;
		points[ 0 ].fn = 0.0;
		points[ 0 ].num = n;
		points[ 0 ].con = type;
		points[ 0 ].coe = coe;
		spline( points[ 0 ] );
	}
}
