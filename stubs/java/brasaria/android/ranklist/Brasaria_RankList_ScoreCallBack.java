// Stand-in for the outside brasaria aggregator SDK: rank list score upload callback.
package brasaria.android.ranklist;

public interface Brasaria_RankList_ScoreCallBack
{
	void Brasaria_ScoreSuccess();

	void Brasaria_ScoreFail(int code);
}
