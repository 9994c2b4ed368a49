// Stand-in for the outside brasaria aggregator SDK: the data it shares with the channel plugin.
package brasaria.android.pay;

import android.app.Activity;

public class Brasaria_Entry_Model
{
	public static Activity mActivity;
	private static Brasaria_Entry_Model mInstance = new Brasaria_Entry_Model();

	public LocalInitData localInitData = new LocalInitData();
	/**
	 * The purchase in progress, filled by Brasaria_Entry.Brasaria_Pay_Console.
	 */
	public ChargeInfo mChargeInfo = new ChargeInfo();
	public UserInfo userInfo = new UserInfo();

	public static Brasaria_Entry_Model getInstance()
	{
		return mInstance;
	}

	public static class LocalInitData
	{
		/**
		 * No channel id is configured for this build, so it stays null.
		 */
		public String channelId;
	}

	public static class ChargeInfo
	{
		String currencyPrice, currencyType, propId, propName, virtualCoinUnit, virtualCoin, orderId;

		public String getCurrencyPrice()
		{
			return currencyPrice;
		}

		public String getCurrencyType()
		{
			return currencyType;
		}

		public String getPropId()
		{
			return propId;
		}

		public String getPropName()
		{
			return propName;
		}

		public String getVirtualCoinUnit()
		{
			return virtualCoinUnit;
		}

		public String getVirtualCoin()
		{
			return virtualCoin;
		}

		public String getOrderId()
		{
			return orderId;
		}
	}

	public static class UserInfo
	{
		/**
		 * The channel plugin has no sign-in, so there is no user id.
		 */
		public String getUserID()
		{
			return null;
		}
	}
}
