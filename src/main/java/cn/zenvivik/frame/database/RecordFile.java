/*
 * Stores one resource as record 0 of a record store named after the file: save writes the type,
 * CRC value and data in that order, and load reads them back the same way.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.io.IOData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**
 * 对应于存储记录文件
 */
public class RecordFile {	
	/**
     * 本记录文件的资源类型
     */
	public int resType;
	/**
     * 本记录文件的CRC32
     */
	public int crc32;
    /**
     * 本记录文件的文件数据
     */
	public byte[] data;
	/**
     * 本记录文件名
     */
	public String name;

	/**
     * 默认构造函数
     */
	public RecordFile()
    {
	    
    }
	public RecordFile(String file)
	{
		set(file);
	}
	public void set(String file)
	{
		name = file;
	}
	public void save()
    {
	    IOData database=IOData.openRecordStore(name);
	    Writer w=new Writer();
	    w.writeByte(resType);
	    w.writeInt(crc32);
	    w.writeArray(data);
	    database.saveRecord(0, w.getArray());
    }
	/**
	 * Returns false, leaving the fields unchanged, when record 0 holds no data.
	 */
	public boolean load()
    {
		boolean z=false;
	    IOData database=IOData.openRecordStore(name);
	    byte[] data=database.readRecord(0);
	    if(data!=null)
	    {
            Reader r=new Reader(data);
            resType=r.readByte();
            crc32=r.readInt();
            this.data=r.readArray();
            z=true;
        }
	    return z;
    }    
}
