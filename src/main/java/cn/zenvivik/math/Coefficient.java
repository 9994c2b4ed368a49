/*
 * Holds the four cubic coefficients; at t = 1 the segment's value is a3 + b2 + c1 + d0.
 */
package cn.zenvivik.math;

/**
 * One spline segment, a3*t^3 + b2*t^2 + c1*t + d0.
 */
class Coefficient {
	double a3;
	double b2;
	double c1;
	double d0;
}
