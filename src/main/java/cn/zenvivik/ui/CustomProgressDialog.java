/*
 * Progress dialog whose content is a centered spinner followed by a "Loading..." label, built in
 * onCreate. Callers request showing or hiding through sendProgressMsg, which posts a message to
 * mProgressHandler. The dialog call then runs on the thread whose looper created the handler,
 * normally the one constructing the dialog.
 */
package cn.zenvivik.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomProgressDialog extends ProgressDialog
{
	Context context; 
	/**
	 * The no-argument Handler binds to the looper of the thread creating this dialog. Message 1
	 * shows the dialog, 2 dismisses it, and any other value does nothing.
	 */
	public Handler mProgressHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case 1:
				show();
				break;
			case 2:
				dismiss();
				break;
			}
		}
	};
	public CustomProgressDialog(Context context)
	{
		super(context);
		this.context=context;
	}
	public CustomProgressDialog(Context context, int theme)
	{
		super(context, theme);
		this.context=context;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ProgressBar progressBar = new ProgressBar(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity( Gravity.CENTER);
		layout.addView(progressBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		TextView textView = new TextView(context);
		textView.setText("Loading...");
		textView.setHorizontallyScrolling(true);
		
		layout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}
	
	/**
	 * Safe to call from any thread, because only the handler touches the dialog.
	 */
	public void sendProgressMsg(int type){
		Message msg = new Message();
		msg.what=type;
		mProgressHandler.sendMessage(msg);
	}
}
