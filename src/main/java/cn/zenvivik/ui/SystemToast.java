/*
 * Shows toasts through a handler bound to the thread that created the instance, so callers on
 * other threads can use sendProgressMsg. Message 1 shows the bundled content, long or short.
 * Message 2 shows a fixed text and ignores the bundle.
 */
package cn.zenvivik.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class SystemToast {

    Context context;

    public SystemToast(Context context) {
	this.context = context;
    }

    public Handler mProgressHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 1:
		String content = msg.getData().getString("content");
		boolean isLongShow = msg.getData().getBoolean("isLongShow");
		if (isLongShow) {
		    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
		} else {
		    Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
		}
		break;
	    case 2:
		Toast.makeText(context, "联网成功哦!", Toast.LENGTH_SHORT).show();
		break;
	    default:
		break;
	    }
	}
    };

    /**
     * type picks the handler case; content and isLongShow are bundled every time but only read
     * when type is 1.
     */
    public void sendProgressMsg(int type, String content, boolean isLongShow) {
	Message msg = new Message();
	Bundle bundle = new Bundle();
	bundle.putString("content", content);
	bundle.putBoolean("isLongShow", isLongShow);
	msg.what = type;
	msg.setData(bundle);
	mProgressHandler.sendMessage(msg);
    }

}
