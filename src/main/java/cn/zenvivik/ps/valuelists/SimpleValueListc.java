/*
 * Color value list that linearly interpolates red, green and blue between keys and streams each
 * color as three floats.
 */
package cn.zenvivik.ps.valuelists;

import cn.zenvivik.math.Colorf;
import cn.zenvivik.ps.values.GenericValue;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class SimpleValueListc extends SimpleGenericValueList {
	Colorf result = new Colorf();

	public SimpleValueListc() {
		super();
		// Starts with one white entry at time 0; owners replace it through resetFirstValue.
		Colorf nullValue = new Colorf(1, 1, 1);
		resetFirstValue(nullValue, 0);
	}

	@Override
	public void resetFirstValue(Object value, float time) {
		values.removeAllElements();
		GenericValue gv = new GenericValue();
		gv.time = time;
		gv.value = value;
		values.addElement(gv);
	}
	
	@Override
	public Object calculateResult(Object _previous, Object _next, float dt,
			float tt) {
		Colorf previous = ((Colorf) _previous);
		Colorf next = ((Colorf) _next);
		// Each channel moves dt/tt of the way; red 0.2 to 0.6 with dt 1 and tt 2 gives 0.4. A copy
		// of result is returned.
		result.setRed(previous.getRed() + (next.getRed() -  previous.getRed())*dt / tt);
		result.setGreen(previous.getGreen() + (next.getGreen() -  previous.getGreen())*dt / tt);
		result.setBlue(previous.getBlue() + (next.getBlue() -  previous.getBlue())*dt / tt);
		return new Colorf(result);
	}


	@Override
	public Object read(Reader dis, GenericValue gv) {
		Colorf temp = new Colorf();
		// Reads red, green, blue in the order write emits them.
		temp.r = dis.readFloat();
		temp.g = dis.readFloat();
		temp.b = dis.readFloat();
		return temp;
	}


	@Override
	public void write(Writer dos, Object obj) {
		Colorf temp = (Colorf)obj;
		dos.writeFloat(temp.getRed() );
		dos.writeFloat(temp.getGreen());
		dos.writeFloat(temp.getBlue());
		
	}
}
