/*
 * Defines the storage interface for numbered save records and resource streams, with instances
 * built by Driver.createDataBase. openRecordStore names each store, while getLocalInputStream
 * keeps one shared unnamed instance used only for opening streams.
 */
package cn.zenvivik.io;

import cn.zenvivik.Driver;

import java.io.InputStream;

public abstract class IOData {

	protected String DBName;
	static IOData database;

	public IOData() {

	}

	public static IOData openRecordStore(String _dbName) {
		IOData d = Driver.createDataBase();
		d.setName(_dbName);
		return d;
	}

	private void setName(String _name) {
		DBName = _name;
	}

	public abstract boolean exists(int id);// 存档是否存在

	/**
	 * The no-argument form checks record 0.
	 */
	public boolean exists() {// 存档是否存在
		return exists(0);
	}

	public abstract byte[] readRecord(int id);

	public abstract void saveRecord(int id, byte bytes[]);

	public abstract boolean delete();

	public static InputStream getLocalInputStream(String path) {
		if (database == null) {
			database = Driver.createDataBase();
		}
		return database.getFileInputStream(path);
	}

	public abstract InputStream getFileInputStream(String path);
}
