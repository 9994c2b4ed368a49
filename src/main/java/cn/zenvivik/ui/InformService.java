/*
 * Posts a delayed status-bar notification. onStart reads an InformData from the "extra" intent
 * extra and stores its delay, ticker text, title, content and icon id. It then starts a timer that
 * ticks once a second after a one-second wait. Each tick lowers recLen by one, and when it reaches
 * zero the service posts the notification and cancels the timer. onDestroy also cancels the timer
 * and the task.
 */
package cn.zenvivik.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import cn.zenvivik.Sys;

import java.util.Timer;
import java.util.TimerTask;

public class InformService extends Service {

    int recLen = 0;
    int iconId = 0;
    String text = "";
    String title = "";
    String content = "";

    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
	@Override
	public void run() {
	    // recLen counts seconds, so a time of 0 or less never posts anything. With 3, the ticks at
	    // about 1, 2 and 3 seconds leave 2, 1 and 0, and the third tick posts.
	    if (recLen > 0) {
		recLen--;
		System.out.println("++++++++:" + recLen);
		if (recLen <= 0) {
		    addNotificaction();
		    timer.cancel();
		    task.cancel();
		}
	    }
	}
    };

    @Override
    public IBinder onBind(Intent arg0) {
	return null;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
	super.unbindService(conn);
    }

    @Override
    public void onCreate() {
	System.out.println("Info service oncreate");
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	System.out.println("Info service onDestory");
	if (timer != null) {
	    timer.cancel();
	}
	if (task != null) {
	    task.cancel();
	}
    }

    @Override
    public void onStart(Intent intent, int startid) {
	InformData info = (InformData) intent.getSerializableExtra("extra");
	recLen = info.getTime();
	text = info.getText();
	title = info.getTitle();
	content = info.getContent();
	iconId = info.getIconId();
	System.out.println("Get args from intent:" + info.getTime() + " "
		+ info.getText() + " " + info.getTitle() + " "
		+ info.getContent());
	timer();
    }

    public void timer() {
	// Every Timer and TimerTask can be scheduled only once, and a cancelled Timer rejects new
	// tasks.
	timer.schedule(task, 1000, 1000);
    }

    public void addNotificaction() {
	System.out.println("Notification：" + Sys.isSystemNotification);
	NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	Notification notification = new Notification();
	// An iconId of 0 uses the application's icon.
	if (iconId != 0) {
	    notification.icon = iconId;
	} else {
	    notification.icon = getApplicationInfo().icon;
	}
	notification.tickerText = text;
	notification.defaults = Notification.DEFAULT_SOUND;
	notification.audioStreamType = -1;
	notification.flags = Notification.FLAG_AUTO_CANCEL;

	// pengding
	PackageManager pm = this.getPackageManager();
	// Tapping the notification opens this app's own launch activity; FLAG_ONE_SHOT lets the
	// pending intent fire only once.
	Intent intent = pm.getLaunchIntentForPackage(this.getPackageName());
	PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
		intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

	// recoverBuilder carries the icon, ticker, sound default and auto-cancel flag set above into a
	// builder, which then adds the title, text and tap intent.
	notification = Notification.Builder.recoverBuilder(this, notification).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).build();
	// The fixed id 1 makes each new notification replace the previous one from this service.
	manager.notify(1, notification);
    }

}
