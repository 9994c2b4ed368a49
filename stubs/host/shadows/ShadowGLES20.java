/*
 * Stands in for the device's GL driver (android.opengl.GLES20). Draws nothing: it answers only the
 * queries that libgdx's ShaderProgram/ModelBatch and the engine make about shaders and limits.
 * Shaders compile and programs link; a program's active attributes and uniforms, and their
 * locations, are those its attached sources declare, numbered in order of declaration. Everything
 * else is left to Robolectric's own GLES20 shadow.
 */
package shadows;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import android.opengl.GLES20;

@Implements(GLES20.class)
public class ShadowGLES20 extends org.robolectric.shadows.ShadowGLES20 {

	static final Pattern DECLARATION = Pattern
			.compile("\\b(attribute|uniform)\\s+(?:(?:lowp|mediump|highp)\\s+)?(\\w+)\\s+(\\w+)");

	static final Map<Integer, String> sources = new HashMap<>();
	static final Map<Integer, List<Integer>> attached = new HashMap<>();
	static final Map<Integer, List<String[]>> attributes = new HashMap<>();
	static final Map<Integer, List<String[]>> uniforms = new HashMap<>();
	static int bufferCount;

	@Implementation
	protected static void glShaderSource(int shader, String string) {
		sources.put(shader, string);
	}

	@Implementation
	protected static void glAttachShader(int program, int shader) {
		attached.computeIfAbsent(program, k -> new ArrayList<>()).add(shader);
	}

	/** Declarations are read from the attached sources; a name declared in both counts once. */
	@Implementation
	protected static void glLinkProgram(int program) {
		List<String[]> a = new ArrayList<>();
		List<String[]> u = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (int shader : attached.getOrDefault(program, new ArrayList<>())) {
			Matcher m = DECLARATION.matcher(sources.getOrDefault(shader, ""));
			while (m.find()) {
				// Every declared name counts as active here, while a driver drops attributes and
				// uniforms the shaders never use and picks its own locations.
				if (!names.contains(m.group(3))) {
					names.add(m.group(3));
					(m.group(1).equals("attribute") ? a : u).add(new String[] { m.group(2), m.group(3) });
				}
			}
		}
		attributes.put(program, a);
		uniforms.put(program, u);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Compile status is always GL_TRUE and every other query gives 0, while a driver reports
		// the real result and values such as the log length.
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		int value = 0;
		switch (pname) {
		case GLES20.GL_LINK_STATUS:
			value = GLES20.GL_TRUE;
			break;
		case GLES20.GL_ACTIVE_ATTRIBUTES:
			value = attributes.getOrDefault(program, new ArrayList<>()).size();
			break;
		case GLES20.GL_ACTIVE_UNIFORMS:
			value = uniforms.getOrDefault(program, new ArrayList<>()).size();
			break;
		}
		params.put(params.position(), value);
	}

	@Implementation
	protected static String glGetShaderInfoLog(int shader) {
		return "";
	}

	@Implementation
	protected static String glGetProgramInfoLog(int program) {
		return "";
	}

	@Implementation
	protected static void glGetActiveAttrib(int program, int index, int bufsize, int[] length, int lengthOffset,
			int[] size, int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
		// Only the name and its length are filled; size and type stay as they were, while a driver
		// reports them.
		active(attributes.get(program).get(index), bufsize, length, lengthOffset, name, nameOffset);
	}

	@Implementation
	protected static void glGetActiveUniform(int program, int index, int bufsize, int[] length, int lengthOffset,
			int[] size, int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
		active(uniforms.get(program).get(index), bufsize, length, lengthOffset, name, nameOffset);
	}

	static void active(String[] declaration, int bufsize, int[] length, int lengthOffset, byte[] name, int nameOffset) {
		byte[] b = declaration[1].getBytes();
		int n = Math.min(b.length, bufsize - 1);
		System.arraycopy(b, 0, name, nameOffset, n);
		length[lengthOffset] = n;
	}

	@Implementation
	protected static int glGetAttribLocation(int program, String name) {
		return location(attributes.get(program), name);
	}

	@Implementation
	protected static int glGetUniformLocation(int program, String name) {
		return location(uniforms.get(program), name);
	}

	/** -1 for a name the program does not declare, as a driver answers. */
	static int location(List<String[]> declarations, String name) {
		for (int i = 0; declarations != null && i < declarations.size(); i++) {
			if (declarations.get(i)[1].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Buffer names count up from 1; 0 is no buffer. */
	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		for (int i = 0; i < n; i++) {
			buffers[offset + i] = ++bufferCount;
		}
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer buffers) {
		for (int i = 0; i < n; i++) {
			buffers.put(buffers.position() + i, ++bufferCount);
		}
	}

	/** A device has at least 8 texture units for fragment shaders. */
	@Implementation
	protected static void glGetIntegerv(int pname, IntBuffer params) {
		// Other queries leave params unchanged, while a driver fills each one.
		if (pname == GLES20.GL_MAX_TEXTURE_IMAGE_UNITS) {
			params.put(params.position(), 8);
		}
	}

	@Resetter
	public static void reset() {
		sources.clear();
		attached.clear();
		attributes.clear();
		uniforms.clear();
	}
}
