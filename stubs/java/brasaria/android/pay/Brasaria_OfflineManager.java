// Stand-in for the outside brasaria aggregator SDK: its offline fee table.
package brasaria.android.pay;

import java.util.HashMap;
import java.util.Map;

public class Brasaria_OfflineManager
{
	private static Brasaria_OfflineManager mInstance = new Brasaria_OfflineManager();

	/**
	 * Price -> pay short name -> prop id (or "gamepropId") -> chargeUnit. The table would come
	 * from the encrypted offline_fee.cfg, which is absent and not decoded, so it stays empty.
	 */
	public Map<String, Object> mMap = new HashMap<String, Object>();

	public static Brasaria_OfflineManager getInstance()
	{
		return mInstance;
	}

	public static class chargeUnit
	{
		public Map<String, String> mMap_params = new HashMap<String, String>();
		public String chargeunitId;
	}
}
