/*
 * Builds a GL shader program from a configuration file named after the effect, then registers the
 * effect's uniforms and attributes. The constructor reads the vertex and fragment shader paths
 * from that config and loads both sources. It then compiles and links them through
 * initImageShader, which also makes the program current. Only after that does it look up each
 * listed uniform and attribute, because location lookups need the linked program. Entries whose
 * location comes back -1 are logged and left out of the effect's lists.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.Debug;
import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.effect.Effect;
import cn.zenvivik.io.File;
import cn.zenvivik.opengl.nio.IntBuffer;
import cn.zenvivik.util.Config;

public class GLEffect extends Effect
{
	public int  program;
	public GL20 gl; 
	public GLEffect(String name, GL20 gl)
	{
		super(name);
		this.gl = gl;
		Config config = new Config(name + ".cfg");

		String vsText = new String(File.loadFileFromLocal(config.getString("vertexshader")));
		String fsText = new String(File.loadFileFromLocal(config.getString("fragmentshader")));
		initImageShader(vsText, fsText);
		String[] atts = config.getStrings("attribute");
		String[] unis = config.getStrings("uniform");
		int i;
		GLUniform uniform;
		for (i = 0; i < unis.length; ++i)
		{
			uniform = new GLUniform(unis[i], program);
			if (uniform.loc != -1) addUniform(uniform);
			else Debug.log("add uniform error:" + uniform.name + " " + uniform.loc);
		}

		GLAttribute attribute;
		for (i = 0; i < atts.length; ++i)
		{
			attribute = new GLAttribute(atts[i], program);
			if (attribute.loc != -1) addAttribute(attribute);
			else Debug.log("add attribute error:" + attribute.name + " " + attribute.loc);
		}
	}

	public void initImageShader(String vsText, String fsText)
	{
		program = gl.glCreateProgram();
		int vertexShader = getShader(GL20.GL_VERTEX_SHADER, vsText);
		int fragmentShader = getShader(GL20.GL_FRAGMENT_SHADER, fsText);
		gl.glAttachShader(program, vertexShader);
		gl.glAttachShader(program, fragmentShader);
		gl.glLinkProgram(program);
		gl.glUseProgram(program);
	}

	/**
	 * A single shared one-int buffer receives the compile status in every getShader call, so it is
	 * cleared before each query.
	 */
	public static IntBuffer shaderResult = OpenglDriver.createIntBuffer(1);
	
	int getShader(int shaderType, String source)
	{
		int shader = gl.glCreateShader(shaderType);
		gl.glShaderSource(shader, source);
		gl.glCompileShader(shader);
		shaderResult.clear();
		gl.glGetShaderiv(shader, GL20.GL_COMPILE_STATUS,shaderResult);
		System.out.println( shaderResult.get(0) + " " + GL20.GL_FALSE+" " + GL20.GL_TRUE);
		if (shaderResult.get(0) == GL20.GL_FALSE)
		{
			Debug.log("!!!! getShader error: "+ gl.glGetShaderInfoLog(shader));
			gl.glDeleteShader(shader);
		}
		return shader;
	}
}
