/*
 * Hosts the game and bridges Android to the native engine loaded in the static block. onCreate
 * installs the crash handler, fixes portrait orientation and pushes hardware ids, the APK path,
 * the screen size and a storage directory into the engine. It also starts telemetry, sound and
 * music, and registers a battery listener whose readings go straight to native code. Touch input
 * is queued through TouchHandler, and pause and resume reach the engine through the GL view. The
 * back key pauses the game natively, and the static helpers rely on mInstance, which onCreate
 * sets.
 */
package com.solridor.CollisionEffect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.File;

/**
 * This class is responsible with the following :
 *  - load the native library
 *  - creating the GLSurfaceView
 *  - communicating with the native engine via calls
 * 
 */
public class CEActivity extends Activity implements View.OnTouchListener {	
	
	/**
	 * Assigned in onCreate once the GL view is the content view; open_url and the renderer's
	 * device scan read it, so both need onCreate to have run.
	 */
	public static CEActivity mInstance = null;
	
	// OpenGL view
	private GLSurfaceView mGLView;
	
	// Sound manager
	SoundManager mSoundManager = null;
	
	static {
		// Runs once when the class is first loaded, so the library is in place before any native
		// method declared below can be called.
		System.loadLibrary("collisioneffect"); 
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("CE", "State change : OnCreate");		
				
		Log.i("CE","Replacing uncaught exception handler with our own.");
		// The handler remembers whatever default handler existed when it was constructed and
		// forwards each crash to it after writing its own report; this applies to every thread of
		// the process.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		
		// Change the orientation as early as possible.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Log the important fields of the Build class for debugging purposes.
		Log.i("CE", "Device info: board:" + Build.BOARD + " brand:" + Build.BRAND + " CPU API:" + Build.CPU_ABI);
		Log.i("CE", "Device:" + Build.DEVICE + " display:" + Build.DISPLAY + " HOST:" + Build.HOST);
		Log.i("CE", "ID:" + Build.ID + " MANUFACTURER " + Build.MANUFACTURER + " MODEL:" + Build.MODEL);
		Log.i("CE", "PRODUCT:" + Build.PRODUCT + " TAGS:" + Build.TAGS + " TYPE:" + Build.TYPE);
		
		// set hardware IDs
    	CEActivity.setHardwareIds(Build.CPU_ABI, Build.DEVICE, Build.MODEL);
		
		mGLView = new CEGLSurfaceView(this);		
		setContentView(mGLView);
		mInstance = this;
		
		// create GA tracker
		TelemetryHandler.initTelemetry(mInstance);
		
		//	create sound manager
		SoundManager.initSounds(this);
		
		// create the music manager
		MusicManager.initSounds(this);
		
		// react on battery changes
		batteryReceiver = new BroadcastReceiver() {
		     public void onReceive(Context context, Intent intent) {
		    	 // getIntExtra yields -1 for any absent extra, so the engine receives -1 for
		    	 // missing readings; the charge fraction is level / scale, e.g. 45 / 100 gives 45
		    	 // percent.
		    	 int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		    	 int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		    	 int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
		    	 int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
		    	 batteryStatus(level, scale, temp, voltage);		    	     
		     }
		   };
		   IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		   // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current status at once
		   // and then each later change; onDestroy unregisters the receiver.
		   registerReceiver(batteryReceiver, filter);
		   
		// get the application info about this app
		PackageManager pm = getPackageManager();
		ApplicationInfo appInfo;
		try {
			// Looks up this app's own package by name; a lookup failure becomes a RuntimeException
			// that aborts onCreate, because the engine cannot start without the APK path.
			appInfo = pm.getApplicationInfo("com.solridor.CollisionEffect", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		
		// send APK path to the native engine
		String sourceDir = appInfo.sourceDir;
		Log.i("CE", "Source dir is " + sourceDir);
		// sourceDir is the path of the installed APK file, from which the engine reads its data.
		setAPKPath(sourceDir);
		
		// send resolution to the native engine
		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		// getWidth and getHeight give the display size in pixels for the current (portrait)
		// orientation; the ints widen to float for the native parameters.
		int width  =d.getWidth();
		int height = d.getHeight();
		setDisplayResolution(width, height);

		
		// get the storage path
		File filesDir = null;
		
		// Tries up to three locations in turn: the files dir, then a private "userData" dir from
		// getDir, then the cache dir; each failure is logged and the next one is tried.
		try {
			filesDir = this.getFilesDir();
		} catch (Exception e) {
			Log.i("CE", "getFilesDir threw exception!");
			filesDir = null;
		}
				
		if (filesDir == null) {
			try {
				filesDir = this.getDir("userData", Context.MODE_PRIVATE);
			} catch (Exception e) {
				Log.i("CE", "getDir threw exception!");
				filesDir = null;
			}
		}
		
		if (filesDir == null) {
			try {
				filesDir = this.getCacheDir();
			} catch (Exception e) {
				Log.i("CE", "getCacheDir threw exception!");
				filesDir = null;
			}
		}
		
		// was the storage path found ?
		if (filesDir != null) {
			Log.i("CE", "Storage path is " + filesDir.getAbsolutePath());
			setStoragePath(filesDir.getAbsolutePath());
		} else {
			// When all three attempts fail, setStoragePath is never called.
			Log.i("CE", "No storage path found");
		}
	}


	/**
	 * The null check in onDestroy covers the case where onCreate threw before the receiver was
	 * created.
	 */
	private BroadcastReceiver batteryReceiver = null;
	private static native void batteryStatus(int level, int scale, int temp, int voltage);
	
	/**
	 * touch handling
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    // Returning true without calling super consumes every touch here, so the views below never
	    // receive it through dispatch.
	    TouchHandler.handleTouchEvent(event);
	    return true;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		TouchHandler.handleTouchEvent(event);
		return true;
	}


	@Override
	protected void onPause() {
		Log.i("CE", "State change : onPause");		
		super.onPause();
		// The GL view's onPause stops its render thread and then calls the engine's nativePause.
		mGLView.onPause();

	}
	
	@Override
	protected void onResume() {
		Log.i("CE", "State change : onResume");		
		super.onResume();
		// The GL view's onResume restarts its render thread and then calls nativeResume.
		mGLView.onResume();
	}
	
	@Override
	protected void onStart() {
		Log.i("CE", "State change : onStart");		
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		Log.i("CE", "State change : onDestroy");		
		
		// Native teardown runs before the framework's onDestroy and before the battery receiver is
		// removed.
		this.nativeOnDestroy();
		super.onDestroy();
		
		// unregister battery listener
		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
		}
	}
	
	@Override
	protected void onStop() {
		Log.i("CE", "State change : onStop");		
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		Log.i("CE", "State change : onSaveInstanceState");		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		Log.i("CE", "State change : onRestoreInstanceState");		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	private static native void nativePauseGame();
	
	private static native void nativeOnDestroy();
	
	private static native void setAPKPath(String pathToSource);
	
	private static native void setDisplayResolution(float width, float height);
	
	private static native void setStoragePath(String storagePath);
	
	private static native void setHardwareIds(
			String cpuABI, 
			String device,
			String model);

	
	/**
	 * handle back button
	 */
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first press is handled, not auto-repeats; returning true keeps back from
	    // finishing the activity, and every other key gets the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	CEActivity.nativePauseGame();
	        return true;
	    }
	    else return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * open link
	 */
    public static void open_url(String url) {
    	if(!url.startsWith("http://") && !url.startsWith("https://")) {
    		url = "http://" + url;
    	}
    	 Intent i = new Intent(Intent.ACTION_VIEW);
    	 i.setData(Uri.parse(url));
    	 // This method is static, so the activity is started through the stored instance.
    	 mInstance.startActivity(i);
    }
    
    public static int getThreadPriority() {
    	// Returns the Java priority (1 to 10) of whichever thread calls, which may be an engine
    	// thread rather than the UI thread.
    	return Thread.currentThread().getPriority();
    }
    
    public static void setThreadPriority(int prio) {
    	// Thread.setPriority throws IllegalArgumentException outside MIN_PRIORITY..MAX_PRIORITY,
    	// i.e. 1..10.
    	Thread.currentThread().setPriority(prio);
    }
}
