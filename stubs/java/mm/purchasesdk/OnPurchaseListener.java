// Stand-in for the outside MM billing SDK (mm.purchasesdk): its result listener.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onBillingFinish(int code, HashMap result);

	void onInitFinish(int code);
}
