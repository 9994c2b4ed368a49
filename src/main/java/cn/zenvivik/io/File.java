/*
 * Loads a resource named by its path, either fully into a byte array or as an open stream, through
 * IOData's shared local stream lookup. The isInit and isNetWorking flags record success and
 * failure, so repeated loads do no further reads until reset clears them. Static helpers split a
 * path into its directory and base file name.
 */
package cn.zenvivik.io;

import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.io.InputStream;

public class File {
	public boolean isInit = false;
	public boolean isNetWorking = false;
	public byte[] data;
	public String URL;

	public static File createFile(String filePath) {
		File f = new File();
		f.URL = filePath;
		return f;
	}

	/**
	 * Returns true once loaded; after a failed read isNetWorking stays set, so later calls return
	 * false without trying again.
	 */
	public boolean load() {
		if (!isInit && !isNetWorking) {
			data = loadFileFromLocal(URL);
			if (data == null) {
				isNetWorking = true;
			} else {
				isInit = true;
			}
		}
		return isInit;

	}

	/**
	 * Hands out a stream at most once, since success sets isInit and a later call returns null;
	 * data is never filled here.
	 */
	public InputStream loadInputStream() {
		InputStream isValue = null;
		if (!isInit) {
			if (!isNetWorking) {
				isValue = IOData.getLocalInputStream(URL);
				if (isValue == null) {
					isNetWorking = true;
				}
			}
			if (isValue != null) {
				isInit = true;
			}
		}
		return isValue;
	}

	public void reset() {
		isInit = false;
		isNetWorking = false;
		data = null;
	}

	public static byte[] loadFileFromLocal(String path) {
		InputStream isValue = IOData.getLocalInputStream(path);
		if (isValue == null) {
			return null;
		}
		return loadFileFromLocal(isValue);
	}

	/**
	 * Reads 1024-byte chunks into a growing Writer and closes the stream at the end; an
	 * IOException gives null.
	 */
	public static byte[] loadFileFromLocal(InputStream is) {
		InputStream isValue = is;
		Writer w = new Writer();
		try {
			byte[] hqData = new byte[1024];
			int cnt;
			// The loop continues until read reports the end of the stream, and each chunk read
			// is written as it arrives.
			while ((cnt = isValue.read(hqData, 0, hqData.length)) != -1) {
				w.write(hqData, 0, cnt);
			}
			isValue.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return w.getArray();

	}

	public byte[] getData() {
		return data;
	}

	/**
	 * Backslashes become slashes first, so "a\b\c.png" gives "c", and "a/b/c" with no dot also
	 * gives "c".
	 */
	public static String pathToFileName(String path) {
		if (path == null) {
			return "";
		}
		path = path.replace('\\', '/');
		return -1 == path.lastIndexOf('.') ? path.substring(path
				.lastIndexOf('/') + 1) : path.substring(
				path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
	}

	public static String FullPathToPath(String path) {
		if (path == null) {
			return "";
		}
		// For example, "a/b/c.png" gives "a/b", and a bare "c.png" gives "".
		return path.substring(0, Math.max(0, path.lastIndexOf('/')));
	}

	public final static char separator = '/';
}
