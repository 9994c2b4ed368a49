// Stand-in for the outside brasaria aggregator SDK: its wrapper of the operator's game billing SDK
// (CMCC single-player pay). No operator billing exists here: init does nothing and every payment fails.
package brasaria.android.channels.m4c;

import android.app.Activity;

import brasaria.android.pay.Brasaria_Statics;

public class Brasaria_4C_Jscmcc
{
	private static Brasaria_4C_Jscmcc mInstance = new Brasaria_4C_Jscmcc();

	public static Brasaria_4C_Jscmcc getInstance()
	{
		return mInstance;
	}

	public void init(Activity activity)
	{
	}

	public void pay(String billingIndex, String chargeunitId)
	{
		Brasaria_Statics.PaymentFail(102);
	}
}
