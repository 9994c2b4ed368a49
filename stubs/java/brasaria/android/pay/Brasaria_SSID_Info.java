// Stand-in for the outside brasaria aggregator SDK: syncs a paid order to its server (none here).
package brasaria.android.pay;

import brasaria.tools.android.logs.Logs;

public class Brasaria_SSID_Info
{
	public void SynSSID(String currencyPrice, String currencyType, String propId, String propName,
			String userId, String virtualCoinUnit, String virtualCoin, String orderId,
			String sdkOrderId, String chargeTime, String chargeunitId, boolean paid)
	{
		Logs.i("info", "SynSSID, no server, orderId == " + orderId + ", sdkOrderId == " + sdkOrderId);
	}
}
