/*
 * Switches UMGameAgent debug mode off.
 */
package cn.zenvivik.umeng;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;

public class UMengUtil {

	public static void initUMeng(Activity ins) {
		UMGameAgent.setDebugMode(false);
	}
}
