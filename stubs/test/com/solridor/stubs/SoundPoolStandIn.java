package com.solridor.stubs;

import android.media.SoundPool;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Stand-in for the device's sound mixer behind SoundPool. Robolectric's ShadowSoundPool gives
 * every play the same stream id and leaves unload, stop, autoPause and autoResume undone; this one
 * numbers the samples and the streams from 1, as a device does, and keeps each stream's state.
 * Registered for every test in robolectric.properties.
 */
@Implements(SoundPool.class)
public class SoundPoolStandIn extends ShadowSoundPool {

	public enum State { PLAYING, PAUSED, STOPPED }

	public static final class Stream {
		public final int sample;
		public final float volume;
		public final int loop;
		public State state = State.PLAYING;

		Stream(int sample, float volume, int loop) {
			this.sample = sample;
			this.volume = volume;
			this.loop = loop;
		}
	}

	private final Set<Integer> _samples = new HashSet<Integer>();
	private final List<Stream> _streams = new ArrayList<Stream>();
	private int _lastSample = 0;
	private static SoundPoolStandIn _latest;

	public SoundPoolStandIn() {
		_latest = this;
	}

	/** The mixer of the SoundPool created last. */
	public static SoundPoolStandIn latest() {
		return _latest;
	}

	/** Streams in the order they were played. */
	public List<Stream> streams() {
		return _streams;
	}

	public boolean isLoaded(int sample) {
		return _samples.contains(sample);
	}

	@Implementation
	protected int _load(FileDescriptor fd, long offset, long length, int priority) {
		_samples.add(++_lastSample);
		return _lastSample;
	}

	@Implementation
	protected boolean unload(int sample) {
		return _samples.remove(sample);
	}

	@Implementation
	@Override
	protected int _play(int sample, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		if (!_samples.contains(sample)) {
			return 0;
		}
		_streams.add(new Stream(sample, leftVolume, loop));
		return _streams.size();
	}

	@Implementation
	protected void stop(int streamID) {
		if (streamID > 0 && streamID <= _streams.size()) {
			_streams.get(streamID - 1).state = State.STOPPED;
		}
	}

	@Implementation
	protected void autoPause() {
		move(State.PLAYING, State.PAUSED);
	}

	@Implementation
	protected void autoResume() {
		move(State.PAUSED, State.PLAYING);
	}

	private void move(State from, State to) {
		for (Stream stream : _streams) {
			if (stream.state == from) {
				stream.state = to;
			}
		}
	}
}
