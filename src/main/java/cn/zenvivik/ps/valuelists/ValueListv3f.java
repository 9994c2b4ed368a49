/*
 * Vector3f property with the same flow as ValueListp3f but keyed through SimpleValueListv3f lists:
 * it gates on bias, wraps or clamps time at the main list's lastTime, and adds random-list jitter
 * when random is on.
 */
package cn.zenvivik.ps.valuelists;

import cn.zenvivik.math.Vector3f;

public class ValueListv3f extends GeneralRandomValueList {
	Vector3f temp = new Vector3f();
	Vector3f defaultValue ;
	public ValueListv3f(Vector3f defaultValue) {
		super();
		mainValueList = new SimpleValueListv3f();
		randomValueList = new SimpleValueListv3f();
		this.defaultValue = defaultValue;
		((SimpleValueListv3f)mainValueList).resetFirstValue(new Vector3f(defaultValue), 0);
	}


	public Vector3f getValueAt(float time) {
		if (time < bias ) {
			return defaultValue;
		}else {
			float mtime = ((SimpleValueListv3f)mainValueList).lastTime;
			// With lastTime 4 and repeat set, time 9 maps to 1; without repeat any time past 4
			// reads the last key.
			if (time > mtime ) {
				if (repeat) {
					time %= mtime;
				}else {
					time = mtime;
				}
			}
			if (random) {
				Vector3f value = (Vector3f) mainValueList.getValueAt(time);
				Vector3f rvalue = (Vector3f) randomValueList.getValueAt(time);
				return calculateRandomValue(value, rvalue);
			}else {
				return (Vector3f) mainValueList.getValueAt(time);
			}
		}
	}

	protected Vector3f calculateRandomValue(Vector3f original, Vector3f random) {
		// The returned vector is this instance's temp, so copy it before the next getValueAt if it
		// must be kept.
		temp.setX(original.getX() + generator.getFloat(random.getX()) - random.getX()*0.5f);
		temp.setY(original.getY() + generator.getFloat(random.getY()) - random.getY()*0.5f);
		temp.setZ(original.getZ() + generator.getFloat(random.getZ()) - random.getZ()*0.5f);
		return temp;
	}

	@Override
	public boolean checkEqualDefalutValue(Object value) {
		Vector3f v1 = defaultValue;
		Vector3f v2 = (Vector3f)value;
		return (v1.x == v2.x) && (v1.y == v2.y) && (v1.z == v2.z) ;
	}

	@Override
	public boolean checkRandomEqualDefalutValue(Object value) {
		Vector3f v2 = (Vector3f)value;
		// A random entry counts as unused only when it is the zero vector.
		return (0 == v2.x) && (0 == v2.y) && (0 == v2.z)  ;
	}
}
