/*
 * Float property whose getValueAt checks the time against bias, fits it to the main list's
 * lastTime, then returns the keyed float, jittered by the random list when random is on.
 */
package cn.zenvivik.ps.valuelists;

public class ValueListf extends GeneralRandomValueList {
	public float defaultValue = 0.0f;
	public ValueListf(float defaultValue) {
		mainValueList = new SimpleValueListf();
		randomValueList = new SimpleValueListf();
		// The main list is seeded with the default at time 0 and the random list starts at 0, so
		// both count as unused until keys change.
		this.defaultValue = defaultValue;
		((SimpleValueListf) mainValueList).resetFirstValue(new MyFloat(
				defaultValue), 0);
	}

	public float getValueAt(float time) {
		// Bias only gates the start and does not shift time: with bias 1 and lastTime 4, time 10
		// becomes 10 % 4 = 2 with repeat and 4 without, while time 0.5 returns defaultValue.
		if (time < bias) {
			return defaultValue;
		} else {
			float mtime = ((SimpleValueListf) mainValueList).lastTime;
			if (time > mtime) {
				if (repeat) {
					time %= mtime;
				} else {
					time = mtime;
				}
			}
			if (random) {
				MyFloat value = (MyFloat) mainValueList
						.getValueAt(time);
				MyFloat rvalue = (MyFloat) randomValueList
						.getValueAt(time);
				return calculateRandomValue(value, rvalue).value;
			} else {
				return ((MyFloat) mainValueList.getValueAt(time)).value;
			}
		}
	}

	public MyFloat temp = new MyFloat();
	protected MyFloat calculateRandomValue(MyFloat original, MyFloat random) {
		// Writes into the shared temp; getValueAt returns only its float, so callers never hold
		// the object.
		temp.value = original.value
				+ generator.getFloat(random.value) - random.value*0.5f;
		return temp;
	}

	public float getDefaultValue() {
		return defaultValue;
	}

	@Override
	public boolean checkEqualDefalutValue(Object value) {
		MyFloat v2 = (MyFloat)value;
		// Exact float equality, so any small difference marks the list as in use.
		return defaultValue == v2.value ;
	}

	@Override
	public boolean checkRandomEqualDefalutValue(Object value) {
		return 0 == ((MyFloat)value).value ;
	}

}
