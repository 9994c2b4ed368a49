/*
 * Float value list over MyFloat entries, streamed as one float each and linearly interpolated.
 */
package cn.zenvivik.ps.valuelists;

import cn.zenvivik.ps.values.GenericValue;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class SimpleValueListf extends SimpleGenericValueList {
	MyFloat result ;

	public SimpleValueListf() {
		super();
		resetFirstValue(new MyFloat(0),0);
	}
	
	@Override
	public Object calculateResult(Object previousObj, Object nextObj, float dt,
			float tt) {
		// Allocates a new MyFloat per call, so returned values are never shared; 2 to 6 with dt 1
		// and tt 2 gives 4.
		result = new MyFloat(((MyFloat)previousObj).value + (((MyFloat)nextObj).value - ((MyFloat)previousObj).value)/tt*dt);
		return result;
	}
	/**
	 * Same interpolation on raw floats, without allocating.
	 */
	public float calculateResult(float previous,float next,float dt ,float tt) {
		return  (next - previous)/tt*dt + previous;
	}

	@Override
	public Object read(Reader dis, GenericValue gv) {
		MyFloat temp = new MyFloat(dis.readFloat());
		return temp;
	}

	@Override
	public void write(Writer dos, Object value) {
		MyFloat temp = (MyFloat)value;
		dos.writeFloat(temp.value );
	}
}
