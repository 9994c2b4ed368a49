// Stand-in for the outside brasaria aggregator SDK: its init/sign-in listener.
package brasaria.android.callback;

public interface Brasaria_CallBackListener
{
	void Brasaria_SwitchingAccount(boolean success, String tokenId, String userInfo);

	void Brasaria_LoginSuccess(String tokenId, String data);

	void Brasaria_LoginFail(int code);

	void Brasaria_LogoutSuccess();

	void Brasaria_LogoutFail(int code);

	void Brasaria_InitSuccess();

	void Brasaria_InitFail(int code);

	void Brasaria_ExitGame();
}
