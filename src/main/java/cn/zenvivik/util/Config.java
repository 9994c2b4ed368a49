/*
 * Parses a binary configuration buffer once, at construction, into a Hashtable from dotted key
 * strings to ConfigValue objects, then serves typed lookups from that table. load() checks a
 * three-byte CFG signature, skips an 11-byte header, reads a pool of key-segment strings, and
 * decodes entries until the buffer ends, moving the shared cursor ct through big-endian read
 * helpers. Every getter goes through contentTableGet, and scalar getters fall back to a caller
 * default or DEFAULT_VALUE when the key is absent or the stored type cannot give that form. Arrays
 * of every element type are held as double[] and narrowed by getInts, getShorts and getFloats.
 */
package cn.zenvivik.util;

import cn.zenvivik.io.File;

import java.util.Hashtable;

public class Config {
    /**
     * Codes carried in each entry's type byte; load() uses them to decide how many payload bytes
     * follow, and TYPE_REFERENCE_STRING entries are stored as TYPE_STRING.
     */
    public static final byte TYPE_BYTE=1;
    public static final byte TYPE_SHORT=2;
    public static final byte TYPE_INT=3;
    public static final byte TYPE_FLOAT=4;
    public static final byte TYPE_DOUBLE=5;
    public static final byte TYPE_STRING=6;
    public static final byte TYPE_BYTE_ARRAY=7;
    public static final byte TYPE_SHORT_ARRAY=8;
    public static final byte TYPE_FLOAT_ARRAY=9;
    public static final byte TYPE_DOUBLE_ARRAY=10;
    public static final byte TYPE_REFERENCE_STRING=11;

    /**
     * Header values choosing whether key-segment indices, and reference-string indices, take one
     * unsigned byte or two.
     */
    private static final byte KEY_INDEXLEN_BYTE=1;
    private static final byte KEY_INDEXLEN_SHORT=2;

    /**
     * Fallback for the one-argument getters; as a mutable static, changing it changes every
     * absent-key result across all instances, and getShort casts it to short.
     */
    public static  int DEFAULT_VALUE=-911;
    
    /**
     * Filled only by load(); a later entry with the same key replaces an earlier one.
     */
    private Hashtable contentTable=new Hashtable(30);
    private String name="config";

    /**
     * Read cursor into buf, advanced by every read helper; load() sets it to -1 to mark a buffer
     * without the signature, which isCorrectFormat reports.
     */
    private int ct=0;
    /**
     * Raw input, set to null at the end of a successful load, so the read helpers can only run
     * inside load().
     */
    private byte[] buf;


    private Config(){
    }

    /**
     * If the loaded buffer is null, load() marks the format bad instead of parsing.
     */
    public Config(String url){
    	buf=File.loadFileFromLocal(url);
    	load();
    	name=new String(url);
    }
    

    
    public Config(byte[] buf){
        this.buf=buf;
        load();
    }

    public boolean isCorrectFormat(){
        return ct!=-1;
    }

    private void load(){
        int i;
        // The signature is tested at fixed offsets without moving ct, so the skips of 7 and 4
        // bytes leave the cursor at offset 11, past the whole header.
        if(buf==null || buf[0]!='C' || buf[1]!='F' || buf[2]!='G') {
        	ct=-1;
        	return;
        }
        skip(7);
        skip(4);
        // After the header come a four-byte count of key strings, one byte choosing the index
        // width, then each string with an unsigned-byte length, so a segment is at most 255 bytes.
        String []keyStrings=new String[readInt()];
        byte keyStringLengthType=readByte();

        for(i=0;i<keyStrings.length;i++){
            keyStrings[i]=readString(readUnsignedByte());
        }
        ConfigValue value=null;
        StringBuilder sBuf=new StringBuilder();
        
        // Each entry is a segment-count byte, that many indices into keyStrings, a type byte and a
        // payload; parsing stops when ct reaches the end of buf.
        while(ct<buf.length){
            byte b=readByte();
            sBuf.setLength(0);
            // Segments are joined with dots: with keyStrings {"width","ui"} and byte indices 1
            // then 0, the key becomes ui.width.
            switch(keyStringLengthType){
                case KEY_INDEXLEN_BYTE:
                    for(i=0;i<b;i++) {
                        sBuf.append(keyStrings[readUnsignedByte()]);
                        if(i<b-1)
                        	sBuf.append('.');
                    }
                    break;
                case KEY_INDEXLEN_SHORT:
                    for(i=0;i<b;i++) {
                        sBuf.append(keyStrings[readUnsignedShort()]);
                        if(i<b-1)
                        	sBuf.append('.');
                    }
                    break;
            }
            String key=sBuf.toString();
            byte dataType=readByte();
            switch(dataType){
                // Byte, short and int payloads become Integer and float and double become Double,
                // which is what ConfigValue casts back to; signed reads keep negatives, so byte
                // 0xFF gives -1.
                case TYPE_BYTE:
                    value=new ConfigValue(dataType,new Integer(readByte()));
                    break;
                case TYPE_SHORT:
                    value=new ConfigValue(dataType,new Integer(readShort()));
                    break;
                case TYPE_INT:
                    value=new ConfigValue(dataType,new Integer(readInt()));
                    break;
                case TYPE_FLOAT:
                    value=new ConfigValue(dataType,new Double(readFloat()));
                    break;
                case TYPE_DOUBLE:
                    value=new ConfigValue(dataType,new Double(readDouble()));
                    break;
                // Inline strings carry a two-byte unsigned length, so at most 65535 bytes.
                case TYPE_STRING:
                    value=new ConfigValue(dataType,readString(readUnsignedShort()));
                    break;
                // Arrays start with a two-byte unsigned element count; elements are read at their
                // own width but stored as double[], so getDoubles serves all four array types.
                case TYPE_BYTE_ARRAY:{
                    int arraySize=readUnsignedShort();
                    double []bArray=new double[arraySize];
                    for(i=0;i<bArray.length;i++) {
                    	bArray[i]=readByte();
                    }
                    value=new ConfigValue(dataType,bArray);
                    break;
                }
                case TYPE_SHORT_ARRAY:{
                    int arraySize=readUnsignedShort();
                    double []sArray=new double[arraySize];
                    for(i=0;i<sArray.length;i++) {
                    	sArray[i]=readShort();
                    }
                    value=new ConfigValue(dataType,sArray);
                    break;
                }
                case TYPE_FLOAT_ARRAY:{
                    int arraySize=readUnsignedShort();
                    double []fArray=new double[arraySize];
                    for(i=0;i<fArray.length;i++) {
                    	fArray[i]=readFloat();
                    }
                    value=new ConfigValue(dataType,(double[])fArray);
                    break;
                }
                case TYPE_DOUBLE_ARRAY:{
                    int arraySize=readUnsignedShort();
                    double []dArray=new double[arraySize];
                    for(i=0;i<dArray.length;i++) {
                    	dArray[i]=readDouble();
                    }
                    value=new ConfigValue(dataType,(double[])dArray);
                    break;
                }
                
                // Reference strings reuse the key-segment pool as a string table, with the index
                // width taken from the header, and are stored as TYPE_STRING so string getters
                // treat them like inline strings.
                case TYPE_REFERENCE_STRING:
                    if(keyStringLengthType!=KEY_INDEXLEN_BYTE) {
                    	value=new ConfigValue(TYPE_STRING, new String(keyStrings[readUnsignedShort()]));
                    }else{
                    	value=new ConfigValue(TYPE_STRING, new String(keyStrings[readUnsignedByte()]));
                    }
                    break;
            }
            // Hashtable.put replaces any earlier value under this key, so the last entry for a key
            // wins.
            contentTable.put(key,value);
        }
        buf=null;
    }
    
    /**
     * Integer and Double values convert through ConfigValue.getIntValue, which truncates doubles
     * (2.9 gives 2); strings and arrays give defaultValue.
     */
    public int getInt(String key,int defaultValue){
    	ConfigValue value=contentTableGet(key);
    	return value!=null?value.getIntValue(defaultValue):defaultValue;
    }
    
    public int getInt(String key){
        return getInt(key, DEFAULT_VALUE);
    }
    
    public double getDouble(String key,double defaultValue){
        ConfigValue value = contentTableGet(key);
        return value!=null?value.getDoubleValue(defaultValue): defaultValue;
    }

    public double getDouble(String key){
        return getDouble(key, DEFAULT_VALUE);
    }

    /**
     * Non-string values are turned into text first (an int 3 gives "3"); a value starting with a
     * double quote returns the text up to the next quote, so "ab"cd yields ab, and other text is
     * returned whole.
     */
    public String getString(String key,String defaultValue){
        String value=getStringValue(key);
        if(value!=null){
        	if(value.charAt(0)=='"'){	
	        	defaultValue=value.substring(1,value.indexOf("\"", 1));
        	}
        	else defaultValue = value;
        }
        return defaultValue;
    }
    
    public String getString(String key){
        return getString(key,null);
    }
    
    public short getShort(String key,short defaultValue){
        ConfigValue value=contentTableGet(key);
        return value!=null?value.getShortValue(defaultValue):defaultValue;
    }

    public short getShort(String key){
    	return getShort(key, (short)DEFAULT_VALUE);
    }

    public float getFloat(String key,float defaultValue){
    	ConfigValue value=contentTableGet(key);
        return value!=null?value.getFloatValue(defaultValue):defaultValue;
    }
    
    public float getFloat(String key){
        return getFloat(key, DEFAULT_VALUE);
    }
    
    private String getStringValue(String key){
        ConfigValue value=contentTableGet(key);
        return value==null?null:value.getStringValue();
    }
    
    /**
     * Rounds each element half away from zero, so 2.5 gives 3 and -2.5 gives -3; a missing key or
     * a scalar value gives null.
     */
    public int[] getInts(String key){
    	int i;
    	double[] doubles;
    	int[] ints;
    	doubles = getDoubles(key);
    	if(doubles == null) ints = null;
    	else{
    		ints = new int[doubles.length];
    		for(i = 0; i < doubles.length; i++){
    			ints[i] = round(doubles[i]);
    		}
    	}
    	return ints;
    }
    
    /**
     * Shifts by 0.5 toward the sign before the cast truncates toward zero: 1.4 gives 1, 1.6 gives
     * 2, -1.6 gives -2.
     */
    private int round(double n){
    	return (n < 0) ? (int)(n - 0.5) : (int)(n + 0.5);
    }
    
    public float[] getFloats(String key){
        double[] doubles = getDoubles(key);
        float[] floats;
        if(doubles == null) floats = null;
        else{
        	floats= new float[doubles.length];
	        for(int i=0;i<doubles.length;i++){
	            floats[i]=(float)doubles[i];
	        }
        }
        return floats;
    }

    public double[] getDoubles(String key){
        ConfigValue value=contentTableGet(key);
        return value==null?null:value.getDoubleArray();
    }
    
    /**
     * Rounds as getInts does, then narrows to 16 bits, so elements outside the short range wrap.
     */
    public short[] getShorts(String key){
    	int i;
    	double[] doubles;
    	short[] shorts;
    	doubles = getDoubles(key);
    	if(doubles == null) shorts = null;
    	else{
    		shorts = new short[doubles.length];
    		for(i = 0; i < doubles.length; i++){
	            shorts[i]=(short)round(doubles[i]);
    		}
    	}
    	return shorts;
    }
    /**
     * Splits the same string form getString starts from, without quote stripping.
     */
    public String[] getStrings(String key){
        ConfigValue value=contentTableGet(key);
        return value==null?null:Tools.splitStrings(value.getStringValue());
    }
    

    
    
    /**
     * Only the requested key is lowercased, so lookups match stored keys that are already
     * lowercase.
     */
    private ConfigValue contentTableGet(String key){
        ConfigValue value=(ConfigValue)contentTable.get(key.toLowerCase());
        return value;
    }
    
    /**
     * Each read helper is big-endian and advances ct by the bytes it consumes; here the 32-bit
     * pattern is reinterpreted as an IEEE float.
     */
    private float readFloat(){
        return Float.intBitsToFloat(
                ((buf[ct++]&0xff)<<24)+
                ((buf[ct++]&0xff)<<16)+
                ((buf[ct++]&0xff)<<8)+
                ((buf[ct++]&0xff)));
    }

    /**
     * The byte shifted by 24 and the four above it are widened to long first, since as ints they
     * would wrap or turn negative; the lower three fit a positive int.
     */
    private double readDouble(){
        return Double.longBitsToDouble(
                ((long)(buf[ct++]&0xff)<<56)+
                ((long)(buf[ct++]&0xff)<<48)+
                ((long)(buf[ct++]&0xff)<<40)+
                ((long)(buf[ct++]&0xff)<<32)+
                ((long)(buf[ct++]&0xff)<<24)+
                ((buf[ct++]&0xff)<<16)+
                ((buf[ct++]&0xff)<<8)+
                ((buf[ct++]&0xff)));
    }

    /**
     * The sign comes from the cast: bytes 0xFF 0xFE give -2, while readUnsignedShort gives 65534
     * for the same bytes.
     */
    private short readShort(){
        return (short)(((buf[ct++]&0xff)<<8)+
               (buf[ct++]&0xff) );
    }

    private int readUnsignedShort(){
        return ((buf[ct++]&0xff)<<8)+
               (buf[ct++]&0xff) ;
    }

    private short readUnsignedByte(){
        return (short)(buf[ct++]&0xff);
    }

    private byte readByte(){
        return buf[ct++];
    }

    private int readInt(){
        return ((buf[ct++]&0xff)<<24)+
               ((buf[ct++]&0xff)<<16)+
               ((buf[ct++]&0xff)<<8)+
                (buf[ct++]&0xff);
    }
    
    private void skip(int n){
    	ct+=n;
    }
    /**
     * Decodes scanLength bytes at ct with the platform default charset and moves ct past them.
     */
    private String readString(int scanLength){
        String ret=new String(buf,ct,scanLength);
        ct+=scanLength;
        return ret;
    }
}
