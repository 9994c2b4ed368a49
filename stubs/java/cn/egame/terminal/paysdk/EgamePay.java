// Stand-in for the outside egame billing SDK (cn.egame.terminal.paysdk.EgamePay). No operator
// billing exists here: init succeeds and every payment answers failure through the listener.
package cn.egame.terminal.paysdk;

import java.util.Map;

import android.app.Activity;

public class EgamePay {

	/** Code this stand-in gives for a payment that was not made. */
	public static final int PAY_FAIL = -1;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		// Fails at once, where egame would bill the user first.
		listener.payFailed(params, PAY_FAIL);
	}
}
