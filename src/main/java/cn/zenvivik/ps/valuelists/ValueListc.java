/*
 * Color property that returns the default color before bias, otherwise the main list's color at
 * the clamped or wrapped time, jittered per channel by the random list when random is set.
 */
package cn.zenvivik.ps.valuelists;

import cn.zenvivik.math.Colorf;

public class ValueListc extends GeneralRandomValueList {
	/**
	 * Reference for checkRandomUse: a spread entry counts as unused only if it equals this black
	 * color.
	 */
	public static Colorf NullColor = new Colorf(0,0,0);

	private Colorf temp = new Colorf();
	public  Colorf defaultValue ;
	public ValueListc(Colorf defaultValue) {
		super();
		mainValueList = new SimpleValueListc();
		randomValueList = new SimpleValueListc();
		// The main list starts with a copy of the default, so checkUse is false until other keys
		// appear; the random list keeps its white start entry, which is not NullColor.
		this.defaultValue = defaultValue;
		((SimpleValueListc) mainValueList).resetFirstValue(new Colorf(defaultValue), 0);
	}

	protected Colorf calculateRandomValue(Colorf original, Colorf random) {
		// Adds generator.getFloat of the channel spread and subtracts half the spread; the result
		// is the shared temp, overwritten by the next call.
		temp.setRed(original.getRed() + generator.getFloat(random.getRed()) - random.getRed()*0.5f);
		temp.setGreen(original.getGreen() + generator.getFloat(random.getGreen()) - random.getGreen()*0.5f);
		temp.setBlue(original.getBlue() + generator.getFloat(random.getBlue()) - random.getBlue()*0.5f);
		return temp;
	}

	public Colorf getValueAt(float time) {
		if (time < bias) {
			return defaultValue;
		} else {
			float mtime = ((SimpleValueListc) mainValueList).lastTime;
			if (time > mtime) {
				if (repeat) {
					time %= mtime;
				} else {
					time = mtime;
				}
			}
			if (random) {
				Colorf value = (Colorf) mainValueList
						.getValueAt(time);
				Colorf rvalue = (Colorf) randomValueList
						.getValueAt(time);
				return calculateRandomValue(value, rvalue);
			} else {
				return (Colorf) mainValueList.getValueAt(time);
			}
		}
	}

	@Override
	public boolean checkEqualDefalutValue(Object value) {
		Colorf temp = defaultValue;
		return temp.equals(value);
	}

	@Override
	public boolean checkRandomEqualDefalutValue(Object value) {
		Colorf temp = NullColor;
		return temp.equals(value);
	}
}
