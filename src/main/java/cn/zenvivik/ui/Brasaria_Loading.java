/*
 * Shows and hides one shared loading dialog. The dialog holds an inflated layout with an animated
 * image and optional text, its resources looked up by name through Brasaria_GetResId, and sits at
 * the bottom right. The static show_Loading and stop_Loading both work on one static dialog
 * reference, so any caller replaces or closes whatever dialog is current. An instance only stores
 * a context, a message and a cancel flag. Its sendProgressMsg posts message 1 or 2 to its handler,
 * which then calls show_Loading or stop_Loading on the handler's thread.
 */
package cn.zenvivik.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brasaria.android.pay.Brasaria_GetResId;

/**
 * 新加载等待动画显示和隐藏
 */
public class Brasaria_Loading {
	public Context context;
	public String msg1;
	public boolean flag;
	/**
	 * Shared by every instance, so at most one dialog is held at a time; being reset to null lets
	 * a repeated stop_Loading do nothing.
	 */
	private static Dialog mDialog = null;

	/**
	 * 调用Loading弹窗的方法
	 * @param context 当前调用的上下文
	 * @param msg 显示的主句
	 * @param flag 加载弹窗时是否允许取消，true 允许
	 */
	public Brasaria_Loading(Context context,String msg,boolean flag){
		 // The constructor shows nothing itself; these values are only read when mProgressHandler
		 // receives message 1.
		 this.context = context;
		 this.msg1 = msg;
		 this.flag = flag;
	}

	// 得到自定义的progressDialog
	private static Dialog createLoadingDialog(Context context, String msg,boolean flag) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the root's size comes from the layout params passed to
		// setContentView below.
		View v = inflater.inflate(Brasaria_GetResId.GetId(context, "eden_loading", "layout"), null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(Brasaria_GetResId.GetId(context, "eden_loading", "id"));// 加载布局
		// 加载图片
		ImageView spaceshipImage = (ImageView) v.findViewById(Brasaria_GetResId.GetId(context, "eden_loadingimg", "id"));
		TextView tipTextView = (TextView) v.findViewById(Brasaria_GetResId.GetId(context, "eden_loadingmsg", "id"));// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, Brasaria_GetResId.GetId(context, "eden_loading_anim", "anim"));
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		// Only null hides the text view; an empty string still leaves it visible.
		if(msg==null){
			tipTextView.setVisibility(View.GONE);
		} else {
			tipTextView.setText(msg);// 设置加载信息
			tipTextView.setHorizontallyScrolling(true);
			
			
		}

		Dialog loadingDialog = new Dialog(context, Brasaria_GetResId.GetId(context,
				"eden_loading_style", "style"));// 创建自定义样式dialog
		loadingDialog.setCancelable(flag);// 是否可以按返回键取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		
		Window dialogWindow = loadingDialog.getWindow(); 
		
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
		// 显示在右下角
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT); 
		// With RIGHT gravity, x is an offset measured from the right edge rather than the left.
		lp.x = -10; 
		dialogWindow.setAttributes(lp); 
		
		return loadingDialog;

	}
// 显示loading等待动画
	public static void show_Loading(Context context, String msg,boolean flag) {
		// Dismissing the previous dialog first keeps only one on screen and stops it from being
		// lost once the field is overwritten.
		if(mDialog!=null){
			mDialog.dismiss();
			mDialog=null;
		}
		mDialog = createLoadingDialog(context, msg,flag);

		mDialog.show();
	}
//关闭loading等待动画
	public static void stop_Loading() {
			if (mDialog != null) {
				
				mDialog.dismiss();
				mDialog=null;
			}		
	}

	/**
	 * A Handler built without a Looper binds to the thread that constructs this object, so
	 * sendProgressMsg can be called from another thread while the dialog work runs on that thread.
	 */
	public Handler mProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 shows the dialog with the stored values, 2 closes it, and any other value
			// is ignored.
			switch (msg.what) {
			case 1:
				show_Loading(context,msg1,flag);
				break;
			case 2:
				stop_Loading();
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
