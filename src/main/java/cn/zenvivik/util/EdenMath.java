/*
 * Integer and fixed-point math helpers with 20 fractional bits, where UNITAGE stands for 1.0. The
 * trig functions scale an int argument by baseValue into fixed point, reduce it to a whole-degree
 * index into the 91-entry SinCos table plus a fractional remainder, and refine the table entries
 * with short polynomials through angle-sum identities. It also offers a bit-by-bit integer square
 * root, two random sources (a linear congruential step on the shared static seed and a shared
 * java.util.Random), and int abs, min and max.
 */
package cn.zenvivik.util;

import java.util.Random;

public class EdenMath {
	public static final int PER = 0;
	/**
	 * UNITAGE = 1<<20 = 1048576 stands for 1.0 and UNITAGE_MASK keeps the fraction; the ROOT
	 * values use half the bits and the SQUARE values 40 bits, the width of a product of two fixed
	 * values.
	 */
	public static final int PRECISION = 20;
	public static final int PRECISION_ROOT = PRECISION / 2;
	public static final long UNITAGE = 1L << PRECISION;
	public static final long UNITAGE_MASK = UNITAGE - 1;
	public static final long UNITAGE_ROOT = 1L << (PRECISION / 2);
	public static final long UNITAGE_MASK_ROOT = UNITAGE_ROOT - 1;

	public static final int PRECISION_SQUARE = PRECISION << 1;

	public static final long UNITAGE_SQUARE = 1L << PRECISION_SQUARE;
	public static final long UNITAGE_MASK_SQUARE = UNITAGE_SQUARE - 1;

	public static final long _PIO2 = 1647099L;
	public static final long _PI = 3294198L;
	static final long _sq2m1 = 434334L;
	static final long _sq2p1 = 2531486L;
	public static final long __P2D = 60078991L;
	public static final long __D2P = 18301L;
	static final long _a0 = 19639L;
	static final long _a1 = 77868L;
	static final long _a2 = 222417L;
	static final long _a3 = 1647028L;
	static final long _p0 = 940348224L;
	static final long _p1 = 1866891392L;
	static final long _p2 = 1209038848L;
	static final long _p3 = 281464512L;
	static final long _p4 = 16938320L;
	static final long _q0 = 940348224L;
	static final long _q1 = 2180340736L;
	static final long _q2 = 1747749504L;
	static final long _q3 = 562315008L;
	static final long _q4 = 61820864L;

	/**
	 * Indexed 0 to 90; entry 0 stays 0 from array initialisation, and sin and cos read it both at
	 * angle and at 90 - angle so one quadrant serves all four.
	 */
	static private int SinCos[] = new int[91];
	static {
		SinCos[1] = 18300;
		SinCos[2] = 36594;
		SinCos[3] = 54878;
		SinCos[4] = 73144;
		SinCos[5] = 91389;
		SinCos[6] = 109606;
		SinCos[7] = 127789;
		SinCos[8] = 145933;
		SinCos[9] = 164033;
		SinCos[10] = 182083;
		SinCos[11] = 200077;
		SinCos[12] = 218011;
		SinCos[13] = 235878;
		SinCos[14] = 253673;
		SinCos[15] = 271391;
		SinCos[16] = 289026;
		SinCos[17] = 306573;
		SinCos[18] = 324027;
		SinCos[19] = 341382;
		SinCos[20] = 358634;
		SinCos[21] = 375776;
		SinCos[22] = 392803;
		SinCos[23] = 409711;
		SinCos[24] = 426494;
		SinCos[25] = 443147;
		SinCos[26] = 459665;
		SinCos[27] = 476043;
		SinCos[28] = 492276;
		SinCos[29] = 508359;
		SinCos[30] = 524288;
		SinCos[31] = 540056;
		SinCos[32] = 555660;
		SinCos[33] = 571095;
		SinCos[34] = 586356;
		SinCos[35] = 601438;
		SinCos[36] = 616337;
		SinCos[37] = 631048;
		SinCos[38] = 645567;
		SinCos[39] = 659890;
		SinCos[40] = 674011;
		SinCos[41] = 687927;
		SinCos[42] = 701634;
		SinCos[43] = 715127;
		SinCos[44] = 728402;
		SinCos[45] = 741455;
		SinCos[46] = 754282;
		SinCos[47] = 766879;
		SinCos[48] = 779243;
		SinCos[49] = 791370;
		SinCos[50] = 803255;
		SinCos[51] = 814896;
		SinCos[52] = 826289;
		SinCos[53] = 837430;
		SinCos[54] = 848315;
		SinCos[55] = 858943;
		SinCos[56] = 869308;
		SinCos[57] = 879409;
		SinCos[58] = 889242;
		SinCos[59] = 898805;
		SinCos[60] = 908093;
		SinCos[61] = 917105;
		SinCos[62] = 925837;
		SinCos[63] = 934288;
		SinCos[64] = 942453;
		SinCos[65] = 950332;
		SinCos[66] = 957921;
		SinCos[67] = 965219;
		SinCos[68] = 972222;
		SinCos[69] = 978930;
		SinCos[70] = 985339;
		SinCos[71] = 991448;
		SinCos[72] = 997255;
		SinCos[73] = 1002758;
		SinCos[74] = 1007955;
		SinCos[75] = 1012846;
		SinCos[76] = 1017428;
		SinCos[77] = 1021701;
		SinCos[78] = 1025662;
		SinCos[79] = 1029310;
		SinCos[80] = 1032645;
		SinCos[81] = 1035666;
		SinCos[82] = 1038371;
		SinCos[83] = 1040760;
		SinCos[84] = 1042831;
		SinCos[85] = 1044585;
		SinCos[86] = 1046021;
		SinCos[87] = 1047138;
		SinCos[88] = 1047937;
		SinCos[89] = 1048416;
		SinCos[90] = 1048575;

	}

	public static int seed = (int)System.currentTimeMillis();

	/**
	 * One linear congruential step; int overflow wraps it modulo 2^32, and each call changes the
	 * shared seed, so results depend on call order across all callers.
	 */
	public static int getNextInt() {
		seed = seed * 1664525 + 1013904223;
		return seed;
	}

	/**
	 * nMax 0 returns 0 without advancing seed; otherwise the sign is folded and the remainder
	 * taken by nMax + 1, so nMax 5 maps a non-negative step to 0..5.
	 */
	public static int GetRandom(int nMax) {
		int iRet = 0;
		if (nMax != 0) {
			iRet = getNextInt();
			if (iRet < 0)
				iRet = -iRet;
			iRet %= (nMax + 1);
		}
		return iRet;
	}

	/**
	 * bit walks down powers of four and each trial is subtracted when it fits, giving the floor
	 * root: for 10, bit 4 leaves remainder 6 and root 4, then bit 1 leaves root 3; a negative
	 * value never passes the test and gives 0.
	 */
	public static int fastSqrt(int value) {
		int remainder = value;
		int root = 0, bit = 1 << 30;
		while (bit != 0) {
			int trial = root + bit;
			root >>= 1;
			if (trial <= remainder) {
				remainder -= trial;
				root += bit;
			}
			bit >>= 2;
		}
		return root;
	}


	/**
	 * value/baseValue becomes 20-bit fixed point (500 over 1000 gives 524288), goes to the long
	 * overload, and the fixed result is multiplied by baseValue and shifted back, so the answer is
	 * scaled by baseValue.
	 */
	public static int sin(int value, int baseValue) {
		return (int)(sin( (value * UNITAGE) / baseValue) * baseValue >> PRECISION);
	}

	public static int cos(int value, int baseValue) {
		return (int)(cos( (value * UNITAGE) / baseValue) * baseValue >> PRECISION);
	}

	public static int tan(int value, int baseValue) {
		return (int)(tan( (value * UNITAGE) / baseValue) * baseValue >> PRECISION);
	}

	public static int ctg(int value, int baseValue) {
		return (int)(ctg( (value * UNITAGE) / baseValue) * baseValue >> PRECISION);
	}

	/**
	 * The arithmetic shift floors the scaled input to an int table angle, and temp is the
	 * non-negative fractional rest rescaled by __D2P; the angle is then folded into 0..359, so -30
	 * becomes 330.
	 */
	private static long sin(long _x) {
		_x = (EdenMath.__P2D * _x) >> PRECISION;
		int angle = (int)(_x >> PRECISION);
		long temp = _x - ( (long)angle) * (EdenMath.UNITAGE);
		temp = ( (EdenMath.__D2P * temp) >> PRECISION);
		angle = angle % 360;
		if (angle < 0)
			angle += 360;
		long SinValue, CosValue;
		// Quadrant symmetry picks the entries: angle 120 uses SinCos[60] for the sine term and
		// -SinCos[30] for the cosine term.
		if (angle <= 90) {
			SinValue = SinCos[angle];
			CosValue = SinCos[90 - angle];
		}
		else if (angle < 180) {
			SinValue = SinCos[180 - angle];
			CosValue = -SinCos[angle - 90];
		}
		else if (angle < 270) {
			SinValue = -SinCos[angle - 180];
			CosValue = -SinCos[270 - angle];
		}
		else {
			SinValue = -SinCos[360 - angle];
			CosValue = SinCos[angle - 270];
		}

		// Angle-sum identity sin(a + t) = sin a cos t + cos a sin t, with the two bracketed
		// polynomials in temp standing for cos t and sin t and each product shifted back by
		// PRECISION.
		return ( (EdenMath.UNITAGE - ( ( (temp * temp) >> PRECISION) * ( (EdenMath.UNITAGE
				>> 1)
				- (temp * temp) / (24 * EdenMath.UNITAGE)) >> PRECISION)) * SinValue
				+ ( ( (EdenMath.UNITAGE - ( ( (temp * temp) >> PRECISION) * ( (EdenMath.UNITAGE
						/ 3
						>> 1) + (temp * temp) / (120 * EdenMath.UNITAGE)) >> PRECISION)) * temp) >> PRECISION)
				* CosValue) >> PRECISION;
	}

	private static long cos(long _x) {
		_x = (EdenMath.__P2D * _x) >> PRECISION;
		int angle = (int)(_x >> PRECISION);
		long temp = _x - ( (long)angle) * (EdenMath.UNITAGE);
		temp = ( (EdenMath.__D2P * temp) >> PRECISION);
		angle = angle % 360;
		if (angle < 0)
			angle += 360;
		long SinValue, CosValue;
		if (angle <= 90) {
			SinValue = SinCos[angle];
			CosValue = SinCos[90 - angle];
		}
		else if (angle < 180) {
			SinValue = SinCos[180 - angle];
			CosValue = -SinCos[angle - 90];
		}
		else if (angle < 270) {
			SinValue = -SinCos[angle - 180];
			CosValue = -SinCos[270 - angle];
		}
		else {
			SinValue = -SinCos[360 - angle];
			CosValue = SinCos[angle - 270];
		}
		// Same reduction as sin(long), combined as cos a cos t - sin a sin t.
		return ( (EdenMath.UNITAGE - ( ( (temp * temp) >> PRECISION) * ( (EdenMath.UNITAGE
				>> 1)
				- (temp * temp) / (24 * EdenMath.UNITAGE)) >> PRECISION)) * CosValue
				- ( ( (EdenMath.UNITAGE - ( ( (temp * temp) >> PRECISION) * ( (EdenMath.UNITAGE
						/ 3
						>> 1) + (temp * temp) / (120 * EdenMath.UNITAGE)) >> PRECISION)) * temp) >> PRECISION)
				* SinValue) >> PRECISION;
	}


	/**
	 * A zero cosine returns Long.MAX_VALUE instead of dividing; otherwise the sine is pre-shifted
	 * by PRECISION so the quotient stays in fixed point.
	 */
	private static long tan(long _x) {
		long a = cos(_x);
		return (a == 0) ? Long.MAX_VALUE : (sin(_x) << PRECISION) / a;
	}


	/**
	 * As tan, with sine and cosine swapped.
	 */
	private static long ctg(long _x) {
		long a = sin(_x);
		return (a == 0) ? Long.MAX_VALUE : (cos(_x) << PRECISION) / a;
	}

	public static int abs(int i) {
		return (i >= 0) ? i : -i;
	};

	private static Random rd = new Random();

	public static final long INT_MAX_R = 9223372036854775807L;

	/**
	 * The unsigned shift clears the sign bit, so the remainder is 0..|n| before n's sign is
	 * restored; n -3 gives -3..0, and n 0 returns 0 without touching rd.
	 */
	public static int randInt(final int n) {
		int ret = 0;
		if (n != 0) {
			boolean negative = (n < 0);
			int absN = negative ? -n : n;
			ret = (rd.nextInt() >>> 1) % (absN + 1);
			if (negative) {
				ret = -ret;
			}
		}
		return ret;
	}

	/**
	 * (5, 8) adds 5 to randInt(3) and (8, 5) adds 8 to randInt(-3), so either order gives 5..8.
	 */
	public static int randInt(final int n1, final int n2) {
		return randInt(n2 - n1) + n1;
	}

	public static int max(int lh, int h) {
		if (lh > h)
			return lh;
		else
			return h;
	}

	public static int min(int lh, int h) {
		if (lh < h) {
			return lh;
		}
		else {
			return h;
		}
	}
}
