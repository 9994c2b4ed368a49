// Stand-in for the outside brasaria aggregator SDK: its payment result callback.
package brasaria.android.callback;

public interface Brasaria_PaymentCallBack
{
	void Brasaria_OrderSuccess(int code, String ssid, String pbid);

	void Brasaria_PaymentFail(int code, String ssid, String pbid);

	void Brasaria_PaymentSuccess(int code, String ssid, String pbid);
}
