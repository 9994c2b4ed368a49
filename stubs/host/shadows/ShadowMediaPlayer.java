/*
 * Stands in for the device's media decoder behind android.media.MediaPlayer: Robolectric's player
 * only opens sources it has been told about, so any other source (an asset such as music_bg.ogg)
 * opens here as a one-second piece. Nothing is decoded or heard.
 */
package shadows;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.util.DataSource;

import android.media.MediaPlayer;

@Implements(MediaPlayer.class)
public class ShadowMediaPlayer extends org.robolectric.shadows.ShadowMediaPlayer {

	@Override
	public void doSetDataSource(DataSource source) {
		if (getMediaInfo(source) == null) {
			// A fixed 1000 ms length, while a device reads the file's duration.
			addMediaInfo(source, new MediaInfo(1000, 0));
		}
		super.doSetDataSource(source);
	}
}
