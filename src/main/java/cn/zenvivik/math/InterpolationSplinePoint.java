/*
 * Holds one series' samples, end conditions and per-segment coefficients.
 */
package cn.zenvivik.math;

public class InterpolationSplinePoint {
	Coefficient[] coe;
	int con;
	double delta;
	double f0;
	double fn;
	int num;
	double[] xCoordinate;
	double[] yCoordinate;
}
