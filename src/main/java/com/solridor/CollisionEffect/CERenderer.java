/*
 * Renderer driven by the GL thread. On each surface creation it raises the thread's priority and
 * initialises the engine, and on the first creation per renderer it also publishes a device scan
 * to a server and logs the settings sent back. Surface size changes go to nativeResize. Each frame
 * hands the queued touch events to nativeRender under the lock TouchHandler uses, then clears the
 * queue. The constructor registers the renderer with TextureHandler.
 */
package com.solridor.CollisionEffect;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.Process;
import android.util.Log;

import com.solridor.devreg.remote.SolridorOnlineFacade;
import com.solridor.devreg.sysinfo.DeviceScanner;

import java.util.Iterator;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class CERenderer implements GLSurfaceView.Renderer {
	
	
	CERenderer(Context ctx) {
		m_context = ctx;
		//set link to renderer
		TextureHandler.setRenderer(this);
	}
	
	
	Context m_context = null;
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				
		// set priority to maximum
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

	    // adjust thread's priority
	    try {
	      // Raises the thread's OS-level priority; a failure is logged and rendering continues.
	      Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
	    } catch (Exception e) {
	       Log.i("CE", "Exception while setting priority, safe to ignore.");
	    }
		// Runs on every surface creation, e.g. after the EGL context is lost, whereas the scan
		// below runs once per renderer.
		nativeInit();
		
    	// The flag lives on the instance, so a renderer created for a new view scans again.
    	if (!m_scanned) {
    		m_scanned = true;
    		// scan device
    		Log.i("CE", "Requesting device settings from server. ");
    		Map<String, String>response = SolridorOnlineFacade.publishDeviceInfo(
				DeviceScanner.scanDevice(CEActivity.mInstance, gl), null);
    		
    		// log the settings
			Iterator<Map.Entry<String, String>> it = response.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> pairs = it.next();
				Log.i("CE", "Response from server : " + pairs.getKey() + " = " + pairs.getValue());
			}
		
    	}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		nativeResize(w, h);		
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		// Locks the same array that TouchHandler locks while queuing, so no event arrives between
		// the engine reading the buffer and the count going back to 0; the next events then fill
		// the buffer from slot 0.
		synchronized(TouchHandler.touchEvents) {
			nativeRender(TouchHandler.noTouchEvents, TouchHandler.touchEvents);		
			TouchHandler.noTouchEvents = 0;
		}
	}
	
	public AssetManager GetAssetManager() {
		return this.m_context.getAssets();
	}
	public Context getContext() {
		return this.m_context;
	}
	
	private static native void nativeInit();
    private static native void nativeResize(int w, int h);
    private static native void nativeRender(int events, float[] data);
    private static native void nativeDone();

    
    boolean m_scanned = false;
    
}
