/*
 * Calls UMengSDK's native entry points and compares them with what MobclickAgent and UMGameAgent
 * record in their static events lists. Each recorded event is written as the deep string of its
 * argument array. A second test puts "speed" into the application metadata. It checks that
 * nativeUMengParam splits "5|ok" into a number in a global variable and a string in the text pool.
 */
package cn.zenvivik.umeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import cn.zenvivik.GameAppBase;
import cn.zenvivik.Worlds;
import cn.zenvivik.extend.UMengSDK;
import cn.zenvivik.frame.database.Database;

@RunWith(RobolectricTestRunner.class)
public class AndroidUMengTest {

	private static List<String> texts(List<Object[]> events) {
		List<String> out = new ArrayList<String>();
		for (Object[] e : events) {
			out.add(Arrays.deepToString(e));
		}
		return out;
	}

	@Test
	public void eventsReachAnalyticsWithTheirValues() {
		Worlds.start();
		// The event lists are static, so anything recorded while the world started is cleared
		// first.
		MobclickAgent.events.clear();
		UMGameAgent.events.clear();
		UMengSDK u = UMengSDK.getIns();
		u.nativeUMengEvent("race", "car", "red");
		// Keys with a null value are dropped: "x" pairs with null and is left out, so only a=1 and
		// b=2 reach the event.
		u.nativeUMengKV("kv", "a", "1", null, "x", "b", "2", null, null, null, null);
		u.nativeUMengLabel("page", "shop");
		u.nativeUMengTimeEventStart("lap", "p", "c");
		u.nativeUMengTimeEventEnd("lap", "p", "c");
		u.UMStartLevel("3");
		u.UMPayForProps(6.0, "car", 1, 6.0, 2);
		u.UMBonus(100.0, 3);
		assertEquals(Arrays.asList("[onEvent, race, {car=red}]", "[onEvent, testuser]", "[onEvent, kv, {a=1, b=2}]",
				"[onEvent, page, shop]", "[onEventBegin, lap]", "[onEventEnd, lap]"), texts(MobclickAgent.events));
		assertEquals(Arrays.asList("[startLevel, 3]", "[pay, 6.0, car, 1, 6.0, 2]", "[bonus, 100.0, 3]"),
				texts(UMGameAgent.events));
	}

	@Test
	public void onlineParamSetsNumberAndText() {
		GameAppBase activity = Worlds.start();
		Bundle meta = new Bundle();
		meta.putString("speed", "5|ok");
		// The online parameter is served from the package's metadata Bundle, set here through the
		// shadow package manager.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
		Database db = Database.getIns();
		db.setGVar(new float[8]);
		db.textPool = new String[] { "", "speed", "", "old" };
		// Text 1 names the parameter "speed"; its number goes to variable 2 and its text to text
		// 3, replacing "old".
		UMengSDK.getIns().nativeUMengParam(1, 2, 3);
		assertEquals(5, db.gVar(2), 0);
		assertEquals("ok", db.textPool[3]);
	}
}
