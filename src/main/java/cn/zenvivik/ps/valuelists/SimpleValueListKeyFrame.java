/*
 * Value list of KeyFrame_R transforms, interpolated field by field between neighbouring keys and
 * streamed as five floats.
 */
package cn.zenvivik.ps.valuelists;

import cn.zenvivik.ps.values.GenericValue;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class SimpleValueListKeyFrame extends SimpleGenericValueList {
	/**
	 * Scratch object filled by calculateResult; only a copy of it is returned, so callers never
	 * share it.
	 */
	KeyFrame_R result = new KeyFrame_R();

	public SimpleValueListKeyFrame() {
		super();
		KeyFrame_R nullValue = new KeyFrame_R();
		resetFirstValue(nullValue, 0);
	}

	@Override
	public void resetFirstValue(Object value, float time) {
		// Clears all entries so the list holds exactly this one value at the given time.
		values.removeAllElements();
		GenericValue gv = new GenericValue();
		gv.time = time;
		gv.value = value;
		values.addElement(gv);
	}
	
	@Override
	public Object calculateResult(Object _previous, Object _next, float dt,
			float tt) {
		KeyFrame_R previous = ((KeyFrame_R) _previous);
		KeyFrame_R next = ((KeyFrame_R) _next);
		// Each field moves dt/tt of the way; offsetX 0 to 10 with dt 1 and tt 4 gives 0 + 10*1/4 =
		// 2.5.
		result.setOffsetX(previous.getOffsetX() + (next.getOffsetX() -  previous.getOffsetX())*dt / tt);
		result.setOffsetY(previous.getOffsetY() + (next.getOffsetY() -  previous.getOffsetY())*dt / tt);
		result.setRotate(previous.getRotate() + (next.getRotate() -  previous.getRotate())*dt / tt);
		result.setScaleX(previous.getScaleX() + (next.getScaleX() -  previous.getScaleX()) *dt / tt);
		result.setScaleY(previous.getScaleY() + (next.getScaleY() -  previous.getScaleY()) *dt / tt);
		return new KeyFrame_R(result);
	}

	@Override
	public Object read(Reader dis, GenericValue gv) {
		// Field order offsetX, offsetY, rotate, scaleX, scaleY must match write exactly or every
		// later value in the stream shifts.
		KeyFrame_R temp = new KeyFrame_R();
		temp.offsetX = dis.readFloat();
		temp.offsetY = dis.readFloat();
		temp.rotate = dis.readFloat();
		temp.scaleX = dis.readFloat();
		temp.scaleY = dis.readFloat();
		return temp;
	}

	@Override
	public void write(Writer dos, Object obj) {
		KeyFrame_R temp = (KeyFrame_R)obj;
		dos.writeFloat(temp.offsetX );
		dos.writeFloat(temp.offsetY);
		dos.writeFloat(temp.rotate);
		dos.writeFloat(temp.scaleX);
		dos.writeFloat(temp.scaleY);
	}
}
