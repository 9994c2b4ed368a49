/*
 * Resolves a named uniform's location in the given shader program once, at construction, through
 * OpenglDriver's global GL, and keeps both values. glGetUniformLocation returns -1 when the
 * program has no active uniform of that name.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.EffectUniform;

public class GLUniform extends EffectUniform{
	public GLUniform(String str,int program) {
		super(str);
		this.program = program;
		GL20 gl = OpenglDriver.getGL();
		loc = gl.glGetUniformLocation(program, name);

	}
public int program;
public int loc;

}
