/*
 * Routes loading-indicator requests to the host app. Type 0 forwards msgType to the app's tp
 * object. Type 1 shows a non-blocking SystemToast, created on first use and reused afterwards.
 * Other types are ignored.
 */
package cn.zenvivik.ui;

import cn.zenvivik.GameAppBase;
import cn.zenvivik.extend.LoadingBar;

public class AndroidLoadingBar  extends LoadingBar{

	private GameAppBase context;
	
	public AndroidLoadingBar(GameAppBase context) {
		this.context=context;
	}

	@Override
	public void nativeSendLoadingBarMsg(byte type, int msgType, String str, boolean longShow) {
		switch(type){
		case 0:
			context.tp.sendProgressMsg(msgType);
			break;
		case 1://非阻塞
			if(context.st==null) 
			{
				context.st = new SystemToast(context);
				context.st.sendProgressMsg(1, str, longShow);
			}else {context.st.sendProgressMsg(1, str, longShow);}
			break;
		}
	}
}
