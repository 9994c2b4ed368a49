// Stand-in for the outside UMeng analytics SDK (MobclickAgent). Nothing is sent anywhere: each
// event is kept in events, and online parameters come from the app's own meta-data.
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MobclickAgent {

	/**
	 * Each event as {call, event id, values...}, e.g. {"onEvent", "buy", {item=car}}.
	 */
	public static final List<Object[]> events = new ArrayList<Object[]>();

	public static void onEvent(Context context, String id, HashMap<String, String> map) {
		events.add(new Object[] { "onEvent", id, new HashMap<String, String>(map) });
	}

	public static void onEvent(Context context, String id) {
		events.add(new Object[] { "onEvent", id });
	}

	public static void onEvent(Context context, String id, String label) {
		events.add(new Object[] { "onEvent", id, label });
	}

	public static void onEventBegin(Context context, String id) {
		events.add(new Object[] { "onEventBegin", id });
	}

	public static void onEventEnd(Context context, String id) {
		events.add(new Object[] { "onEventEnd", id });
	}

	/**
	 * The app's meta-data value named key, or "" when there is none.
	 */
	public static String getConfigParams(Context context, String key) {
		try {
			// Unlike UMeng, which returns online parameters fetched from its servers, this stub
			// reads only the app's manifest meta-data, so a value changes only with a rebuild.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}
}
