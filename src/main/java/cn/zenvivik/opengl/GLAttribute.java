/*
 * Resolves a named vertex attribute to its location in the given GL program; the location is -1
 * when the program lacks it.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.EffectAttribute;

public class GLAttribute extends EffectAttribute
{
	public int program;
	public int loc;
	public GLAttribute(String _name, int program)
	{
		super(_name);
		this.program = program;
		GL20 gl = OpenglDriver.getGL();
		loc = gl.glGetAttribLocation(program, name);
	}
}
