package cn.zenvivik.ps.values;

/**
 * Generic value, unsureed based on value type.
 */
public class GenericValue {
	
	/**
	 * Held as Object so one class can carry a value of any type.
	 */
	public Object value;
	public float time;
}
