package com.solridor.CollisionEffect;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashMap;

/**
 * All state is static and shared. initSounds must run before addMusic or playMusic.
 */
public class MusicManager {
	private static Context 						mContext;
	private static HashMap<Integer, String> 	mMusicMap;
	private static MediaPlayer 					mMediaPlayer = null;
	
	private static int 							mCurrentSong = -1;
	private static float						mVolume = 1;
	
	
	public static void initSounds (Context theContext) {
		mContext = theContext;		
		mMusicMap = new HashMap<Integer, String> ();	
	}
	
	/**
	 * Needs a player to exist, i.e. playMusic must have run first. Afterwards initSounds must run
	 * again before addMusic.
	 */
	public static void unloadMusic() {
		mCurrentSong = -1;
		mMusicMap = null;
		mMediaPlayer.stop();
		mMediaPlayer.reset();
		mMediaPlayer.release();
		mMediaPlayer = null;
	}
	
	public static void addMusic(int Index, String fileName) {
		mMusicMap.put(Index, fileName);
	}

	public static void playMusic(int songID) {		
		// Asking for the current song rewinds it instead of reloading it.
		if (mCurrentSong == songID)
			restartMusic();
		else {
			try {
				synchronized(mMusicMap) {
					// An unknown id gives a null file name. openFd then throws, and the outer
					// catch logs it.
					AssetFileDescriptor afd = mContext.getAssets().openFd(mMusicMap.get(songID));
					if (mMediaPlayer != null)
						mMediaPlayer.reset();
					else 
						mMediaPlayer = new MediaPlayer();
					
					mMediaPlayer.setVolume(mVolume, mVolume);
					mMediaPlayer.setLooping(true);
					mMediaPlayer.setDataSource(
							afd.getFileDescriptor(),
							afd.getStartOffset(),
							afd.getLength()
							);
					// setDataSource has taken what it needs, so the descriptor can be closed now.
					afd.close();
					// The song is loaded: only now do the music calls act on it. After a failed
					// load they keep acting on the previous song, if any.
					mCurrentSong = songID;
					mMediaPlayer.setLooping(true);
					// prepare and start the player on a separate thread
					Thread threadPlayer = new Thread(){
						// Takes the same lock, so prepare waits until the calling block has
						// finished setting the data source.
						public void run() {
							try
							{
								synchronized(mMusicMap)
								{
									mMediaPlayer.prepare();
									mMediaPlayer.start();
								}
							} catch (Exception e) {
								Log.e("CE","Error playing music", e);
								if (mMediaPlayer == null)
									Log.e("CE","mMediaPlayer is null", e);
							}
						}
					};
					threadPlayer.start();
				}
			}catch (Exception e) {
				Log.e("error loading song","", e);
			}
		}
	}	
	
	public static void setVolume(float volume) {
		// Kept so that a player created later starts at this volume.
		mVolume = volume;
		if (mMediaPlayer != null)
			mMediaPlayer.setVolume(mVolume, mVolume);
		Log.i("CE", "Music volume set to " + volume);
	}
	
	public static void stopMusic() {
		// These checks cover only whether a song was loaded (-1 means none).
		if (mCurrentSong != -1)
			mMediaPlayer.stop();
	}
	
	public static void pauseMusic() {
		if (mCurrentSong != -1)
			mMediaPlayer.pause();
	}
	
	public static void resumeMusic() {
		if (mCurrentSong != -1)
			mMediaPlayer.start();
	}
	
	public static void restartMusic() {
		if (mCurrentSong != -1)
			mMediaPlayer.seekTo(0);
	}

	public static void stopMusicIfExternalIsPlaying() {
		// Music is active on the device while our player isn't the one playing.
		AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.isMusicActive() && (mMediaPlayer == null || !mMediaPlayer.isPlaying()))
			stopMusic();
	}
	
}
