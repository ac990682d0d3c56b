/*
 * Drives MusicManager's static calls against Robolectric's media-player shadow. Calls made before
 * any song is added must not fail. One song is then played, rewound, paused and resumed, stopped
 * once other music is active, and released. A create listener shows that a single player serves
 * the whole run.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.solridor.stubs.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(DeviceTestRunner.class)
public class MusicTest {

	@Test
	public void engineMusicCallsDriveOnePlayer() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every data source reports a 60 000 ms duration and no preparation delay, so the shadow
		// can prepare and seek without real files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
		// Each player the app creates is recorded, so the final size check shows that one player
		// was reused for every call.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		CEActivity activity = Robolectric.buildActivity(CEActivity.class).create().get();

		// an unknown song before any other leaves the music calls safe
		MusicManager.playMusic(9);
		MusicManager.pauseMusic();
		MusicManager.resumeMusic();
		MusicManager.restartMusic();
		MusicManager.stopMusic();

		MusicManager.setVolume(0.5f);
		MusicManager.addMusic(1, "beep.wav");
		MusicManager.playMusic(1);
		MediaPlayer player = players.get(0);
		ShadowMediaPlayer shadow = shadowOf(player);
		waitFor(shadow, State.STARTED);
		// The earlier setVolume(0.5f) is applied to the player once the song starts.
		assertEquals(0.5f, shadow.getLeftVolume(), 0f);

		// same id rewinds; an unknown one, twice, leaves it alone
		shadow.setCurrentPosition(5000);
		MusicManager.playMusic(9);
		MusicManager.playMusic(9);
		// Position 5000 surviving two plays of the unknown id 9 shows that they neither rewind nor
		// replace the current song.
		assertEquals(5000, player.getCurrentPosition());
		MusicManager.playMusic(1);
		// Idling the main looper lets any work posted there finish before the position is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, player.getCurrentPosition());

		MusicManager.pauseMusic();
		assertEquals(State.PAUSED, shadow.getState());
		MusicManager.resumeMusic();
		assertEquals(State.STARTED, shadow.getState());

		// music active on the device: ours while it plays, another app's once ours is paused
		shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
		MusicManager.stopMusicIfExternalIsPlaying();
		assertEquals(State.STARTED, shadow.getState());
		MusicManager.pauseMusic();
		MusicManager.stopMusicIfExternalIsPlaying();
		assertEquals(State.STOPPED, shadow.getState());

		MusicManager.unloadMusic();
		// END is the shadow's state after release, so unloading frees the player rather than just
		// stopping it.
		assertEquals(State.END, shadow.getState());
		assertEquals(1, players.size());
	}

	/** playMusic prepares and starts the player on a thread of its own. */
	private static void waitFor(ShadowMediaPlayer shadow, State state) throws InterruptedException {
		// At most 100 polls of 50 ms, about 5 seconds.
		for (int i = 0; i < 100 && shadow.getState() != state; i++) {
			Thread.sleep(50);
		}
		assertEquals(state, shadow.getState());
	}
}
