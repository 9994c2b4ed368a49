// Stand-in for the outside brasaria aggregator SDK: its toast helper, which shows the toast itself.
package brasaria.android.view;

import android.app.Activity;
import android.widget.Toast;

public class Brasaria_Toast
{
	public static void makeText(final Activity activity, final String text, final int duration)
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(activity, text, duration).show();
			}
		});
	}
}
