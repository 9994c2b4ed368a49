// Stand-in for the outside cn.play.dserv.CheckTool, the companion of the egame billing SDK; init succeeds.
package cn.play.dserv;

import android.app.Activity;

public class CheckTool {

	public static void init(Activity activity) {
	}
}
