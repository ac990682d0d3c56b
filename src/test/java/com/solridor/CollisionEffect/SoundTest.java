package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solridor.stubs.DeviceTestRunner;
import com.solridor.stubs.SoundPoolStandIn;
import com.solridor.stubs.SoundPoolStandIn.State;
import com.solridor.stubs.SoundPoolStandIn.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

@RunWith(DeviceTestRunner.class)
public class SoundTest {

	@Test
	public void engineSoundCallsReachTheMixer() {
		Robolectric.buildActivity(CEActivity.class).create();
		SoundPoolStandIn mixer = SoundPoolStandIn.latest();
		SoundManager.setVolume(0.5f);
		SoundManager.addSound(5, "beep.wav", 0.8f);

		SoundManager.playSound(5, 0.5f);
		SoundManager.playLoopedSound(5, 1f);
		Stream once = mixer.streams().get(0);
		Stream looped = mixer.streams().get(1);
		// The volumes match the product of the manager's 0.5, the sound's 0.8 and the play's own
		// value: 0.5 × 0.8 × 0.5 = 0.2 here, and 0.5 × 0.8 × 1 = 0.4 for the looped play.
		assertEquals(0.2f, once.volume, 1e-6f);
		assertEquals(0, once.loop);
		assertEquals(0.4f, looped.volume, 1e-6f);
		assertEquals(-1, looped.loop);

		SoundManager.pauseSound();
		assertEquals(State.PAUSED, looped.state);
		SoundManager.resumeSound();
		assertEquals(State.PLAYING, looped.state);

		SoundManager.stopSound(5);
		assertEquals(State.STOPPED, looped.state);
		assertEquals(State.PLAYING, once.state);

		SoundManager.playSound(9, 1f);
		assertEquals(2, mixer.streams().size());
		assertTrue(ShadowLog.getLogsForTag("CE").stream().anyMatch(log -> log.msg.equals("Error playing sound 9")));

		SoundManager.unloadSound();
		assertFalse(mixer.isLoaded(looped.sample));
	}
}
