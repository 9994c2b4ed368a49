/*
 * Drives music and sound events through an event world on Robolectric's shadow MediaPlayer. Three
 * lists are fired one frame each: the first starts the looping music, the second sets its volume
 * from a variable, and the third switches sound on and plays an effect. The test then checks that
 * the activity's pause and resume stop and restart the music. The create listener keeps the last
 * MediaPlayer made, which the test takes to be the music's.
 */
package cn.zenvivik.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import android.media.MediaPlayer;
import android.os.SystemClock;

import cn.zenvivik.EventWorlds;
import cn.zenvivik.GameAppBase;
import cn.zenvivik.Worlds;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.sound.AudioSwitch;
import cn.zenvivik.frame.event.sound.PlayMusic;
import cn.zenvivik.frame.event.sound.PlaySound;
import cn.zenvivik.frame.event.sound.SetVolume;

@RunWith(RobolectricTestRunner.class)
public class AndroidAudioTest {

	MediaPlayer player;
	ShadowMediaPlayer shadow;

	@After
	public void soundOff() {
		// sound effects start off in a new process
		Audio.isSoundOpen = false;
	}

	@Test
	public void musicPlaysLoopsTakesTheVolumeAndFollowsTheActivity() throws Exception {
		// every asset descriptor opens as a one-second piece; the last player made is the music's
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((p, s) -> { player = p; shadow = s; });

		// the sound comes first, so SetVolume has to pass over it to the music
		Database db = EventWorlds.database(0, "");
		db.soundNames = new String[] { "beep.wav", "music_bg.ogg" };
		// Variable 0 holds 80. SetVolume's volumn 0 points at it, and the check after fire(1)
		// expects 0.8.
		db.setGVar(new float[] { 80 });
		PlayMusic play = new PlayMusic();
		play.id = 1;
		play.isLoop = true;
		play.volumn = 50;
		SetVolume volume = new SetVolume();
		volume.volumn = 0;
		AudioSwitch soundOn = new AudioSwitch();
		soundOn.isOn = true;
		PlaySound sound = new PlaySound();
		sound.id = 0;
		GameAppBase app = EventWorlds.run(db, new Event[] { play }, new Event[] { volume }, new Event[] { soundOn, sound });
		assertTrue(Database.getIns().soundObjs[0] instanceof Sound);

		EventWorlds.fire(0);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// volumn 50 becomes 0.5, so volumes run out of 100.
		assertEquals(0.5f, shadow.getLeftVolume(), 0);
		// Sleeping 2.5 s runs past the end of the 1 s piece twice, so the player is still playing
		// only because it loops.
		SystemClock.sleep(2500);
		ShadowLooper.idleMainLooper();
		assertTrue(player.isPlaying());

		EventWorlds.fire(1);
		assertEquals(0.8f, shadow.getLeftVolume(), 0);

		// Sound effects are counted by their stream ids, and firing list 2 must add exactly one.
		int streams = AndroidAudio.streamIDlist.size();
		EventWorlds.fire(2);
		assertEquals(streams + 1, AndroidAudio.streamIDlist.size());

		app.onPause();
		assertFalse(player.isPlaying());
		// A frame while paused must not restart the music.
		Worlds.frames(1);
		assertFalse(player.isPlaying());
		app.onResume();
		Worlds.frames(1);
		assertTrue(player.isPlaying());
	}
}
