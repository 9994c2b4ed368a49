/*
 * Key-frame list of Vector3f values, blended axis by axis and stored as three floats each through
 * Reader.read and Writer.write.
 */
package cn.zenvivik.ps.valuelists;

import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.values.GenericValue;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class SimpleValueListp3f extends SimpleGenericValueList {

	public SimpleValueListp3f() {
		super();
		// Seeds the list with (0, 0, 0) at time 0.
		resetFirstValue(new Vector3f(), 0);
	}

	/**
	 * Previous (0, 0, 0), next (2, 4, 6), dt 0.5 and tt 1 give (1, 2, 3); every call builds a new
	 * vector, so no two samples share one.
	 */
	@Override
	public Object calculateResult(Object _previous, Object _next, float dt,
			float tt) {
		Vector3f previous = (Vector3f) _previous;
		Vector3f next = (Vector3f) _next;
		// Per-axis linear blend into a new Vector3f. tt must be nonzero.
		return new Vector3f(previous.x + (next.x - previous.x) * dt / tt,
				previous.y + (next.y - previous.y) * dt / tt,
				previous.z + (next.z - previous.z) * dt / tt);
	}

	@Override
	public Object read(Reader dis, GenericValue gv) {
		Vector3f temp = new Vector3f();
		dis.read(temp);
		return temp;
	}

	@Override
	public void write(Writer dos, Object obj) {
		dos.write((Vector3f) obj);
	}
}
