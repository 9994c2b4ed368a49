// Stand-in for the outside brasaria aggregator SDK: looks up the app's resources by name.
package brasaria.android.pay;

import android.content.Context;

public class Brasaria_GetResId
{
	public static int GetId(Context context, String name, String type)
	{
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String GetString(Context context, String name)
	{
		return context.getResources().getString(GetId(context, name, "string"));
	}
}
