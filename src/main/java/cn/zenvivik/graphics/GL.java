/*
 * Emulates a fixed-function matrix stack through one shared instance. The static calls change the
 * matrix at curIndex, push copies it one slot up, and pop steps back down. The stack holds 20
 * matrices, so nesting deeper than 19 pushes runs past the array.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.math.Matrix4f;

public class GL {
	public static GL ins;

	public final static int maxSize = 20;
	public static Matrix4f temp = new Matrix4f();
	public Matrix4f[] stack = new Matrix4f[maxSize];
	public int curIndex = 0;

	public GL() {
		for (int i = 0; i < stack.length; i++)
			stack[i] = new Matrix4f();
	}

	/**
	 * Creates the shared instance on first call; every static method goes through it.
	 */
	public static GL getGL() {
		if (ins == null)
			ins = new GL();
		return ins;
	}

	public static void reset() {
		GL g = GL.getGL();
		g.curIndex = 0;
		g.stack[0].setIdentity();
	}

	public static void glTranslatef(float x, float y, float z) {
		GL g = GL.getGL();
		g.stack[g.curIndex].translate(x, y, z);
	}

	/**
	 * Exact unit axes use rotx, roty or rotz; any other axis, such as (0, 2, 0), goes to rotv.
	 */
	public static void glRotatef(float theta, float x, float y, float z) {
		GL g = GL.getGL();
		if (x == 1 && y == 0 && z == 0)
			g.stack[g.curIndex].rotx(theta);
		else if (y == 1 && x == 0 && z == 0)
			g.stack[g.curIndex].roty(theta);
		else if (z == 1 && x == 0 && y == 0)
			g.stack[g.curIndex].rotz(theta);
		else
			g.stack[g.curIndex].rotv(theta, x, y, z);
	}

	public static void glScalef(float x, float y, float z) {
		GL g = GL.getGL();
		g.stack[g.curIndex].scale(x, y, z);
	}

	public static void glPushMatrix() {
		GL g = GL.getGL();
		// Copies before moving up, so the new top starts as the old one and later changes are
		// undone by glPopMatrix.
		g.stack[g.curIndex + 1].set(g.stack[g.curIndex]);
		g.curIndex = g.curIndex + 1;
	}

	public static void glPopMatrix() {
		GL g = GL.getGL();
		// At the bottom, pop resets that matrix to identity instead of moving below zero.
		if (g.curIndex == 0) {
			g.stack[0].setIdentity();
		} else {
			g.curIndex = g.curIndex - 1;
		}
	}

	public static void glMultMatrixf(float[] result) {
		GL g = GL.getGL();
		// Goes through the shared static temp matrix, so the caller's array is only read.
		GL.temp.set(result);
		g.stack[g.curIndex].multLocal(GL.temp);
	}

	public static void glGetFloatv(float[] result) {
		GL g = GL.getGL();
		g.stack[g.curIndex].get(result);
	}

	public static void glLoadIdentity() {
		GL g = GL.getGL();
		g.stack[g.curIndex].setIdentity();
	}

	/**
	 * Returns the live top matrix, not a copy, so edits to it change the stack.
	 */
	public static Matrix4f getCurMatrix4f() {
		GL g = GL.getGL();
		return g.stack[g.curIndex];
	}
}
