// Stand-in for the outside brasaria aggregator SDK: rank list campaign callback.
package brasaria.android.ranklist;

import org.json.JSONObject;

public interface Brasaria_RankList_CallBack
{
	void Brasaria_Withoutcampaign(int code);

	void Brasaria_WithCampaign(JSONObject campaign);
}
