// Stand-in for the outside brasaria aggregator SDK: sends the order log to its server (none here).
package brasaria.android.pay;

import brasaria.tools.android.logs.Logs;

public class Brasaria_SendOrderLog
{
	public void SendOrderLog()
	{
		Logs.i("info", "SendOrderLog, no server");
	}
}
