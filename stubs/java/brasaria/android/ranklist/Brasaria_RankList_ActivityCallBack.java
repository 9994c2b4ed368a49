// Stand-in for the outside brasaria aggregator SDK: rank list notice (activity) callback.
package brasaria.android.ranklist;

import org.json.JSONObject;

public interface Brasaria_RankList_ActivityCallBack
{
	void Brasaria_ActivitySuccess(JSONObject notice);

	void Brasaria_ActivityFail(int code);
}
