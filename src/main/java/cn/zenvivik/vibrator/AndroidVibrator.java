/*
 * Implements Vibrator by forwarding calls to the Android vibrator system service fetched from the
 * activity, and always reports that vibration is supported.
 */
package cn.zenvivik.vibrator;

import android.app.Activity;
import android.app.Service;

public class AndroidVibrator extends Vibrator{
	private android.os.Vibrator vibrator;
	public AndroidVibrator(Activity activity){
		vibrator=(android.os.Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
	}
	@Override
	public boolean supportsVibrator() {
		return true;
	}

	@Override
	public void vibrate(int duration) {
		vibrator.vibrate(duration);
	}

	@Override
	public void cancelVibrate() {
		vibrator.cancel();
	}
	
	
}
