/*
 * Checks that records survive a save followed by a load. A RecordFile's fields are compared byte
 * for byte with what is stored under the "index0" preference, and then read back into a new
 * RecordFile. A Database's saved variable, switch, array item and text 1400 are restored into a
 * freshly built Database. Worlds.start() in the setup supplies the activity whose
 * SharedPreferences receive the records.
 */
package cn.zenvivik.frame.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;
import android.util.Base64;

import cn.zenvivik.GameAppBase;
import cn.zenvivik.Worlds;
import cn.zenvivik.util.Array_D;
import cn.zenvivik.util.Writer;

/**
 * Records go through the driver's AndroidDataBase, which stores them Base64 in the activity's
 * SharedPreferences (GameAppBase.ins, as BaseAndroidDriver passes it).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFileTest {
	GameAppBase activity;

	@Before
	public void start() {
		activity = Worlds.start();
	}

	@Test
	public void recordFileSavedAndLoaded() {
		RecordFile missing = new RecordFile("globalnew");
		// No record is stored under this name at this point, so load must report false.
		assertFalse(missing.load());

		RecordFile file = new RecordFile("globalnew");
		file.resType = 3;
		file.crc32 = 0xCAFEBABE;
		file.data = new byte[] { 0, -1, 42, 7 };
		file.save();

		SharedPreferences prefs = activity.getSharedPreferences("globalnew", 0);
		// The expected stored form is one byte of type, four bytes of CRC, then the data array as
		// Writer lays it out, Base64-encoded under the key index0.
		Writer w = new Writer();
		w.writeByte(3);
		w.writeInt(0xCAFEBABE);
		w.writeArray(file.data);
		assertArrayEquals(w.getArray(), Base64.decode(prefs.getString("index0", ""), Base64.DEFAULT));

		RecordFile back = new RecordFile("globalnew");
		assertTrue(back.load());
		assertEquals(3, back.resType);
		assertEquals(0xCAFEBABE, back.crc32);
		assertArrayEquals(file.data, back.data);
	}

	/**
	 * Both sides of the round trip use this same minimal shape; the text pool has 1401 entries so
	 * that index 1400 exists.
	 */
	static Database keyData() {
		Database db = new Database();
		db.setGVar(new float[3]);
		db.gSwitch = new boolean[2];
		db.varArray = new Array_D(1);
		db.varArray.add(0, Integer.valueOf(1));
		db.switchArray = new Array_D(1);
		db.switchArray.add(0, Boolean.FALSE);
		db.gVarArrayDefault = new int[] { 5 };
		db.gSwitchArrayDefault = new boolean[] { true };
		db.textPool = new String[1401];
		db.textPool[1400] = "";
		return db;
	}

	@Test
	public void keyDataSavedAndLoaded() {
		Database saved = keyData();
		saved.gVarSet(2, 12.5f);
		saved.gSwitch[1] = true;
		saved.varArray.add(0, Integer.valueOf(99));
		saved.textPool[1400] = "名字";
		saved.saveRecord();

		// A fresh keyData has var 2 at 0, switch 1 off and text 1400 empty, so the asserts can
		// pass only if loadRecord restored the saved values, while the array default of 5 must
		// still be in place.
		Database loaded = keyData();
		loaded.loadRecord();
		assertEquals(12.5f, loaded.gVar(2), 0f);
		assertTrue(loaded.gSwitch[1]);
		assertEquals(Integer.valueOf(99), loaded.varArray.get(0, 1));
		assertEquals(Integer.valueOf(5), loaded.varArray.array[0].defaltData);
		assertEquals("名字", loaded.textPool[1400]);
	}
}
