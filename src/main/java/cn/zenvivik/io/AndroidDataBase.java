/*
 * Stores numbered save records in an Android SharedPreferences file named by DBName, and opens
 * game resource files from the app's assets or the working directory. Each record is kept under
 * the key "index" plus its number as a Base64 string, so byte arrays pass through saveRecord and
 * readRecord unchanged. Storage failures are logged and become false, null or a skipped write
 * instead of an exception.
 */
package cn.zenvivik.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.utils.Base64Coder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AndroidDataBase extends IOData {
	Context Matext;

	public AndroidDataBase(Context matext) {
		Matext = matext;
	}

	public boolean exists(int index) {
		boolean result = false;
		try {
			SharedPreferences user = Matext.getSharedPreferences(DBName, 0);
			if (user != null)
				result = user.contains("index" + index);
		} catch (Exception e) {
			Log.v("Error-33", "" + e);
		}
		return result;
	}

	public byte[] readRecord(int index) {
		try {
			SharedPreferences user = Matext.getSharedPreferences(DBName, 0);
			// A missing key yields the empty default, which is handled like an empty stored value:
			// both return null, never a zero-length array.
			String str = user.getString("index" + index, "");
			if (!str.equals("")) {
				byte[] by = Base64Coder.decode(str);
				return by;
			}
		} catch (Exception e) {
			Log.v("Error-32", "" + e);
		}

		return null;
	}

	public void saveRecord(int index, byte[] settings) {
		if (settings != null) {
			try {
				SharedPreferences user = Matext
						.getSharedPreferences(DBName, 0);
				SharedPreferences.Editor editor = user.edit();
				editor.putString("index" + index, new String(Base64Coder
						.encode(settings)));
				// commit writes synchronously, so the record is stored before saveRecord returns;
				// a null settings array skips the write entirely.
				editor.commit();
			} catch (Exception e) {
				Log.v("Error-33", "" + e);
			}
		}

	}

	public boolean delete() {
		boolean result = false;
		try {
			SharedPreferences user = Matext.getSharedPreferences(DBName, 0);
			if (user != null) {
				SharedPreferences.Editor editor = user.edit();
				editor.clear();
				editor.commit();
			}
			// Success is reported even when the preferences object is null, because only an
			// exception leaves the result false.
			result = true;
		} catch (Exception e) {
			Log.v("Error-33", "" + e);
		}
		return result;
	}

	public InputStream getFileInputStream(String path) {
		InputStream in = null;
		try {
			if (path.startsWith("/") == false)
				path = "/" + path;
			// Any name ending in png is swapped for its pkm variant, e.g. ui/a.png becomes
			// /ui/a.pkm and is opened as asset ui/a.pkm, without the leading slash.
			if (path.endsWith("png"))
				path = path.substring(0, path.length() - 3) + "pkm";
			in = Matext.getAssets().open(path.substring(1));

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// When the asset cannot be opened, the same rewritten path is tried under ./Game on the
		// file system; if both fail, null is returned.
		if (in == null) {
			try {
				in = new FileInputStream("./Game" + path);
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			}
		}
		return in;
	}
}
