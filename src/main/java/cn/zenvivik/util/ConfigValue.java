/*
 * Pairs a Config type code with its decoded object and converts on request: byte, short and int
 * codes hold an Integer, float and double a Double, strings a String and every array code a
 * double[]. Each getter switches on the code and returns the caller's default, or null, for codes
 * it does not handle.
 */
package cn.zenvivik.util;

public class ConfigValue{
	byte type;
	Object value;
	public ConfigValue(byte dataType,Object obj){
		type=dataType;
		value=obj;
	}

	public String getStringValue() {
		String s;
		switch(type){
		case Config.TYPE_BYTE:
		case Config.TYPE_SHORT:
		case Config.TYPE_INT:
			s=((Integer)value).intValue()+"";
			break;
		case Config.TYPE_FLOAT:
		case Config.TYPE_DOUBLE:
			// Concatenation gives Java's double text, e.g. 1.0 for a stored float 1.
			s=((Double)value).doubleValue()+"";
			break;
		case Config.TYPE_STRING:
			s=(String)value;
			break;
		default:
			s=null;
			break;
		}
		return s;
	}
	
	public short getShortValue(short defaultValue)
	{
		switch(type){
		case Config.TYPE_BYTE:
		case Config.TYPE_SHORT:
		case Config.TYPE_INT:
			defaultValue =((Integer)value).shortValue();
			break;
		case Config.TYPE_FLOAT:
		case Config.TYPE_DOUBLE:
			// Truncates toward zero, then keeps the low 16 bits, so 70000.0 becomes 4464.
			defaultValue =(short)(int)((Double)value).doubleValue();
			break;
		}
		return defaultValue;
	}

	public int getIntValue(int defaultValue) {
		switch(type){
			case Config.TYPE_BYTE:
			case Config.TYPE_SHORT:
			case Config.TYPE_INT:
				defaultValue =((Integer)value).intValue();
				break;
			case Config.TYPE_FLOAT:
			case Config.TYPE_DOUBLE:
				defaultValue =(int)((Double)value).doubleValue();
				break;
			}
		return defaultValue;
	}

	public double getDoubleValue(double defaultValue){
		switch(type){
			case Config.TYPE_BYTE:
			case Config.TYPE_SHORT:
			case Config.TYPE_INT:
				defaultValue =((Integer)value).intValue();
				break;
			case Config.TYPE_FLOAT:
			case Config.TYPE_DOUBLE:
				defaultValue =((Double)value).doubleValue();
				break;
			}
		return defaultValue;
	}

	public float getFloatValue(float defaultValue) {
		switch(type){
		case Config.TYPE_BYTE:
		case Config.TYPE_SHORT:
		case Config.TYPE_INT:
			defaultValue =((Integer)value).intValue();
			break;
		case Config.TYPE_FLOAT:
		case Config.TYPE_DOUBLE:
			defaultValue =(float)((Double)value).doubleValue();
			break;
		}
		return defaultValue;
	}

	public double[] getDoubleArray() {
		double [] d;
		switch(type){
			case Config.TYPE_BYTE_ARRAY:
			case Config.TYPE_SHORT_ARRAY:
			case Config.TYPE_FLOAT_ARRAY:
			case Config.TYPE_DOUBLE_ARRAY:
				// Returns the stored array itself, so a caller's changes show in later lookups.
				d=(double[])value;
				break;
			default:
				d=null;
				break;
		}
		return d;
	}
}
