/*
 * Full-screen black dialog with a centered spinner and a fixed loading text, built entirely in
 * code in onCreate. Its handler shows the dialog on message 1 and dismisses it on message 2.
 * sendProgressMsg posts such a message, so the change runs on the thread that constructed the
 * dialog.
 */
package cn.zenvivik.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MyDialog extends Dialog {

	Context context;

	public MyDialog(Context context, 
									boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ProgressBar progressBar = new ProgressBar(context);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.addView(progressBar,
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(context);
		textView.setText("努力加载中...");
		// Keeps the text on one line instead of wrapping.
		textView.setHorizontallyScrolling(true);
		linearLayout.addView(textView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		// 去除标题栏和状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must come before setContentView, or the platform throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setBackgroundDrawableResource(android.R.color.black);
		setContentView(linearLayout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

	}

	/**
	 * The handler binds to the Looper of the thread that creates the dialog, and other values of
	 * what are ignored.
	 */
	public Handler mProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MyDialog.this.show();
				break;
			case 2:
				MyDialog.this.dismiss();
				break;
			default:
				break;
			}
		}
	};

	public void sendProgressMsg(int type) {
		Message msg = new Message();
		msg.what = type;
		mProgressHandler.sendMessage(msg);
	}
}
