// Stand-in for the outside brasaria aggregator SDK: the base class of a channel plugin, whose
// methods Brasaria_Entry calls.
package brasaria.android.channels;

import org.json.JSONObject;

import android.content.res.Configuration;

public abstract class Brasaria_Base_Charging
{
	public abstract void Init();

	public abstract boolean Pay();

	public abstract void Destroyed();

	public abstract void Goto_UserCenter();

	public abstract void logout();

	/**
	 * data is the online charge info, null when offline.
	 */
	public abstract boolean Analysis_ChargrInfo(JSONObject data);

	public abstract String GetEnableInterface();

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onRestart();

	public abstract void onConfigurationChanged(Configuration newConfig);
}
