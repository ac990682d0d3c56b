package com.solridor.CollisionEffect;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundManager{
	private static SoundPool 	mSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static HashMap<Integer, Float> mSoundVolumeMap;
	// stream id that play last returned for each sound id
	private static HashMap<Integer, Integer> mSoundStreamMap;

	private static Context 						mContext;
	
	private static float mVolume = 1;
	
	private static AudioManager  mAudioManager;
	
	public static void initSounds (Context theContext) {
		mContext = theContext;	
		// Up to 16 sounds play at once on the music stream.
		mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer> ();	
		mSoundVolumeMap = new HashMap<Integer, Float> ();
		mSoundStreamMap = new HashMap<Integer, Integer> ();
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	
	public static void setVolume(float volume) {
		mVolume = volume;	
		Log.i("CE", "Global sound volume set to " + volume);
	}
	
	public static void addSound(int Index,String fileName, float volumeScale) {
		try {
			AssetFileDescriptor afd = mContext.getAssets().openFd(fileName);
			// load returns a sample id and decodes asynchronously. A sound played right after
			// adding may stay silent.
			mSoundPoolMap.put(Index, mSoundPool.load(afd, 1));
			// load has taken its own copy of the descriptor, so this one can be closed now.
			afd.close();
			mSoundVolumeMap.put(Index, volumeScale);
			Log.i("CE", "Added sound " + fileName + " with id " + Index + " volume " + volumeScale);
		} catch (Exception e) {
			Log.e("CE","Error loading sound " + fileName, e);
			if (mSoundPoolMap == null)
				Log.e("CE","mSoundPoolMap is null", e);
		}
	}
	

	public static void playSound(int soundID, float distanceVolScale) {
		try {

			// Volume is distance × per-sound scale × global, e.g. 0.5 × 0.8 × 1 = 0.4. An unknown
			// id unboxes null and throws; the exception is logged below.
			float volume = distanceVolScale * 
    		(mSoundVolumeMap.get(soundID) * mVolume);

			Log.i("CE", "Playing sound " + soundID + "with volume " + volume);

			//play the sound that corresponds to the sound ID passed to the method			
			mSoundStreamMap.put(soundID, mSoundPool.play(mSoundPoolMap.get(soundID), volume , volume , 1, 0, 1f));
		}catch (Exception e) {
			Log.e("CE", "Error playing sound " + soundID, e);
			if (mSoundPoolMap == null)
				Log.e("CE", "mSoundPoolMap is null", e);
		}
	}
	
	public static void playLoopedSound(int soundID, float distanceVolScale) {
		//calculate the volume
    	float volume = distanceVolScale * 
    		(mSoundVolumeMap.get(soundID) * mVolume);
    	//play the sound that corresponds to the sound ID passed to the method
    	mSoundStreamMap.put(soundID, mSoundPool.play(mSoundPoolMap.get(soundID), volume , volume , 1, -1, 1f));
  	}
	
	public static void stopSound(int soundID) {
		// SoundPool.stop takes the stream id that play returned for this sound, not the sound id.
		Integer streamID = mSoundStreamMap.get(soundID);
		if (streamID != null)
			mSoundPool.stop(streamID);
	}
	
	public static void pauseSound() {
		mSoundPool.autoPause();
	}
	
	public static void resumeSound() {
		mSoundPool.autoResume();
	}
	
	/**
	 * Unloads every sample and releases the pool but keeps the maps. initSounds must run before any
	 * further sound call.
	 */
	public static void unloadSound() {
		Iterator<Map.Entry<Integer, Integer>> it = mSoundPoolMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Integer> pairs = it.next();		
			mSoundPool.unload(pairs.getValue());
		}
		mSoundPool.release();
		mSoundPool = null;
	}
}
