// Stand-in for the outside MM billing SDK (mm.purchasesdk.Purchase). No operator billing exists
// here: init succeeds and every order answers failure through the listener.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {

	/** Code this stand-in gives for a finished init. */
	public static final int INIT_OK = 100;
	/** Code this stand-in gives for an order that was not paid. */
	public static final int ORDER_FAIL = 401;

	private static Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int count, String extra, boolean multi,
			OnPurchaseListener listener) {
		// Fails at once with a null map, where MM would bill first and answer later.
		listener.onBillingFinish(ORDER_FAIL, null);
	}
}
