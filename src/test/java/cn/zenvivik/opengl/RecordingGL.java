/*
 * Records every call made on a GL20 proxy that forwards to libgdx's AndroidGL20. Each call's
 * method name and arguments go into two parallel lists. invoke calls the real GL first, hands out
 * distinct names for glGen calls, then copies any buffer arguments into arrays. The log therefore
 * shows what GL read at that moment, not later changes to the buffer. install() swaps the proxy
 * into the PCGL20Impl the OpenglDriver currently holds; the gl field can also be passed to a
 * PCGL20Impl directly.
 */
package cn.zenvivik.opengl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.backends.android.AndroidGL20;

import cn.zenvivik.OpenglDriver;

/**
 * libgdx's AndroidGL20 behind a proxy that records every call: its name and its arguments, buffers
 * copied as GL would read them at that moment.
 */
public class RecordingGL implements InvocationHandler {
	public final List<String> names = new ArrayList<>();
	public final List<Object[]> args = new ArrayList<>();
	final AndroidGL20 real = new AndroidGL20();
	public final com.badlogic.gdx.graphics.GL20 gl = (com.badlogic.gdx.graphics.GL20) Proxy.newProxyInstance(
			getClass().getClassLoader(), new Class[] { com.badlogic.gdx.graphics.GL20.class }, this);
	/**
	 * Names start at 100 and only increase, so every name this recorder hands out is distinct.
	 */
	int nextName = 100;

	/** Puts the recorder between the engine's PCGL20Impl and GL. */
	public RecordingGL install() {
		((PCGL20Impl) OpenglDriver.getGL()).gl = gl;
		return this;
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] a) throws Exception {
		// The real call runs first, so the recorded buffers show what it wrote, including the
		// generated names.
		Object r = m.invoke(real, a);
		// Robolectric's GLES20 leaves names asked for through a buffer at 0; give distinct ones as a
		// driver does.
		if (m.getName().startsWith("glGen") && a.length == 2 && a[1] instanceof IntBuffer) {
			IntBuffer ib = (IntBuffer) a[1];
			// Absolute puts start at the buffer's position and leave it unchanged. The count in
			// argument 0 decides how many names are written.
			for (int i = 0; i < (Integer) a[0]; i++) ib.put(ib.position() + i, nextName++);
		}
		// Reflection passes null for methods with no arguments, which is recorded as an empty
		// array.
		Object[] copy = a == null ? new Object[0] : a.clone();
		for (int i = 0; i < copy.length; i++) copy[i] = contents(copy[i]);
		names.add(m.getName());
		args.add(copy);
		// Subclasses see each call with the same copied arguments the log stores.
		called(m.getName(), copy);
		return r;
	}

	/** Follows each call as it is recorded; nothing here. */
	protected void called(String name, Object[] a) {
	}

	static Object contents(Object o) {
		if (o instanceof ByteBuffer) {
			// remaining() covers position to limit. duplicate() reads them without moving the
			// caller's buffer position.
			byte[] b = new byte[((ByteBuffer) o).remaining()];
			((ByteBuffer) o).duplicate().get(b);
			return b;
		}
		if (o instanceof FloatBuffer) {
			float[] f = new float[((FloatBuffer) o).remaining()];
			((FloatBuffer) o).duplicate().get(f);
			return f;
		}
		if (o instanceof ShortBuffer) {
			short[] s = new short[((ShortBuffer) o).remaining()];
			((ShortBuffer) o).duplicate().get(s);
			return s;
		}
		if (o instanceof IntBuffer) {
			int[] n = new int[((IntBuffer) o).remaining()];
			((IntBuffer) o).duplicate().get(n);
			return n;
		}
		// Boxed numbers, booleans and arrays are stored as they are.
		return o;
	}

	/** Bytes as GL reads them: floats in the platform's order. */
	public static float[] floats(byte[] b) {
		// Native order matches how GL takes floats from a byte buffer on this platform.
		FloatBuffer f = ByteBuffer.wrap(b).order(ByteOrder.nativeOrder()).asFloatBuffer();
		float[] out = new float[f.remaining()];
		f.get(out);
		return out;
	}
}
