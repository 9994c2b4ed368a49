/*
 * Each test starts a world, gives the database 16 fresh variables and switches, and calls an
 * extend entry point with a result slot. It then idles the main looper, where the activity's
 * callbacks run. Result slots are preset to 9 so each write is visible. Going by these checks, 0
 * means pending, 1 means succeeded and 2 means failed. Static flags such as
 * Brasaria_Entry.mTestPaid are shared across tests and are put back after use.
 */
package cn.zenvivik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.telephony.TelephonyManager;
import android.util.Log;

import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Entry_Model;
import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.extend.ChinaMobile515;
import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.frame.database.Database;

/**
 * The payment channel through the activity: the engine's extend calls reach BaseActivity, which
 * talks to the billing SDK stand-in and writes the outcome into the game's variables.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	private Database db;

	@Before
	public void setUp() {
		// Fresh arrays of 16 keep results from an earlier test out of slots 3 to 7.
		Worlds.start();
		db = Database.getIns();
		db.setGVar(new float[16]);
		db.gSwitch = new boolean[16];
	}

	@Test
	public void payWritesFailedOrPaidIntoTheResultVariable() {
		// With mTestPaid false the purchase ends failed; the fourth argument, 3, names the result
		// variable.
		Brasaria_Entry.mTestPaid = false;
		db.gVarSet(3, 9);
		MMUnicomDianxin.getIns().nativePay("2", "", "", 3, true, false, false);
		// The billing callback is posted to the main looper, so nothing is written until it is
		// idled.
		ShadowLooper.idleMainLooper();
		assertEquals("600", Brasaria_Entry_Model.getInstance().mChargeInfo.getCurrencyPrice());
		assertEquals("6元金币", Brasaria_Entry_Model.getInstance().mChargeInfo.getPropName());
		assertEquals(2, db.gVar(3), 0);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		Brasaria_Entry.mTestPaid = true;
		try {
			MMUnicomDianxin.getIns().nativePay("1", "", "", 4, true, false, false);
			ShadowLooper.idleMainLooper();
		} finally {
			// Reset in finally so a failing assertion cannot leave purchases succeeding for later
			// tests.
			Brasaria_Entry.mTestPaid = false;
		}
		assertEquals(1, db.gVar(4), 0);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uploadScoreIsPendingThenSucceedsWithTheScoreKept() {
		db.gVarSet(5, 9);
		BrasaRia.getIns().nativeUpLoadScore(1234, 2, 5);
		// Set to 0 (pending) at once, before the looper delivers the outcome.
		assertEquals(0, db.gVar(5), 0);
		ShadowLooper.idleMainLooper();
		assertEquals(1, db.gVar(5), 0);
		// The last recorded pair is the score and the second argument, in that order.
		assertArrayEquals(new int[] { 1234, 2 }, Brasaria_Entry.mScores.get(Brasaria_Entry.mScores.size() - 1));
		assertEquals("积分上传成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void campaignAndNoticeEndFailedWithoutServer() {
		db.gVarSet(6, 9);
		db.gVarSet(7, 9);
		BrasaRia.getIns().nativeAnyCompaign(6, 8, 9);
		BrasaRia.getIns().nativeRankInfo(0, 0, 7);
		// Both calls mark their slots pending at once, and both turn to 2 once the looper runs.
		assertEquals(0, db.gVar(6), 0);
		assertEquals(0, db.gVar(7), 0);
		ShadowLooper.idleMainLooper();
		assertEquals(2, db.gVar(6), 0);
		assertEquals(2, db.gVar(7), 0);
		assertEquals("获取公告内容失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chargeInitialisesTheChannelPluginWithoutFault() {
		TelephonyManager tm = GameAppBase.ins.getSystemService(TelephonyManager.class);
		// The operator is set before the charge call, so channel setup sees it.
		shadowOf(tm).setSimOperator("46003");
		BrasaRia.getIns().nativeCharge("1", "200", "", "", 3);
		ShadowLooper.idleMainLooper();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("info")) {
			// The message is passed as the assertion text, so a failure names the logged error.
			assertNotEquals(item.msg, Log.ERROR, item.type);
		}
		// the plugin now handles purchases: its own offline lookup runs and finds no fee table
		MMUnicomDianxin.getIns().nativePay("1", "", "", 3, true, false, false);
		ShadowLooper.idleMainLooper();
		boolean analysed = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("info")) {
			// This log line shows the purchase went through the plugin's own lookup and not the
			// earlier path.
			analysed |= item.msg.equals("4C, mPayType == 0");
		}
		assertTrue(analysed);
		assertEquals(2, db.gVar(3), 0);
	}

	@Test
	public void exitAfterChargeInitFinishesTheActivity() {
		BrasaRia.getIns().nativeCharge("1", "200", "", "", 3);
		ShadowLooper.idleMainLooper();
		BrasaRia.getIns().qihu360Exit(0);
		// The finish is posted to the main looper, so the activity is not finishing until it is
		// idled.
		assertFalse(GameAppBase.ins.isFinishing());
		ShadowLooper.idleMainLooper();
		assertTrue(GameAppBase.ins.isFinishing());
	}

	@Test
	public void chinaMobileEventsSetSwitchesFromTheSdk() {
		ChinaMobile515.isMusicOpen(1);
		// The first argument is the switch that receives the SDK's answer.
		assertTrue(db.gSwitch[1]);
		// the SDK offers no user centre, so more games stays off
		ChinaMobile515.isGameActive(2, "cn.zenvivik");
		assertFalse(db.gSwitch[2]);
		ChinaMobile515.viewMoreGames();
	}
}
