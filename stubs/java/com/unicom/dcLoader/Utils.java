// Stand-in for the outside Unicom billing SDK (com.unicom.dcLoader.Utils). No operator billing
// exists here: every payment answers failure through the listener.
package com.unicom.dcLoader;

import android.app.Activity;

public class Utils {

	/** flag1 this stand-in gives for a payment that was not made (1 paid, 3 cancelled). */
	public static final int PAY_FAIL = 2;

	private static Utils instance = new Utils();

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Activity activity, String customCode, UnipayPayResultListener listener) {
		// Fails at once, where the Unicom SDK would show its billing dialog.
		listener.PayResult(customCode, PAY_FAIL, 0, "unpaid");
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag1, int flag2, String desc);
	}
}
