/*
 * OpenGL view that hosts the game's rendering. The constructor asks for an RGBA 8888 surface with
 * no depth or stencil buffer, logs the screen refresh rate and attaches a CERenderer, whose
 * callbacks then run on the GL thread. Touch events are queued through TouchHandler, and pause and
 * resume notify the engine after the GL thread has been paused or resumed. displayScreenFormats is
 * a debug dump of the available EGL configurations.
 */
package com.solridor.CollisionEffect;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 
 * OpenGL view for Android
 *
 */
class CEGLSurfaceView extends GLSurfaceView {
	/**
	 * Built in the constructor and passed to setRenderer, which starts the GL thread that calls
	 * it.
	 */
	CERenderer mRenderer;
	
	/**
	 * Read only inside the constructor, where its false initializer has already run.
	 */
	public boolean logScreenFormats = false;
	public CEGLSurfaceView(Context context) {
		super(context);
		
		if (logScreenFormats == true)
        	displayScreenFormats();
		
		// RGBA 8888 EGL config, no depth or stencil buffer
		setEGLConfigChooser(8, 8, 8, 8, 0, 0);
		
		// set the surface format
		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		// A later setFormat replaces the earlier one, so the surface ends up RGBA_8888.
		this.getHolder().setFormat(PixelFormat.RGBA_8888);
		this.getHolder().setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);

        // read refresh rate of the screen
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The refresh rate is only logged, not passed to the engine.
        float refreshRate = display.getRefreshRate();
        Log.i("CE", "Screen refresh rate is reported as " + refreshRate);
		
		// setUp renderer.
		mRenderer = new CERenderer(context);
		// Must be called once and before onPause or onResume reach the GL view, since it creates
		// the render thread.
		setRenderer(mRenderer);
	}
	
	/**
	 * Display the screen formats, for debug
	 */
	public void displayScreenFormats() {	    	           
         EGL10 egl = (EGL10) EGLContext.getEGL();
         EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

         int[] version = new int[2];
         egl.eglInitialize(dpy, version);

         // Room for 100 configs; the loop below runs to the array length and stops at the first
         // null slot, because unused entries stay null.
         EGLConfig[] configs = new EGLConfig[100];
         int[] num_config = new int[100];
         egl.eglGetConfigs(dpy, configs, 100, num_config);
         
         for (int i = 0; i < num_config.length; i++) {
             // One-element out array that each attribute query overwrites before its value is
             // logged.
             int[] value = new int[1];
             if (configs[i] == null) {
               break;
             }
             
             Log.v("ANDROID", String.format("conf[%d] = %s", i, configs[i].toString()));
             egl.eglGetConfigAttrib(dpy, configs[i], EGL10.EGL_RED_SIZE, value);
             Log.v("ANDROID", String.format("EGL_RED_SIZE  = %d", value[0]));
             
             egl.eglGetConfigAttrib(dpy, configs[i], EGL10.EGL_BLUE_SIZE, value);
             Log.v("ANDROID", String.format("EGL_BLUE_SIZE  = %d", value[0]));
             
             egl.eglGetConfigAttrib(dpy, configs[i], EGL10.EGL_GREEN_SIZE, value);
             Log.v("ANDROID", String.format("EGL_GREEN_SIZE  = %d", value[0]));
             
             egl.eglGetConfigAttrib(dpy, configs[i], EGL10.EGL_ALPHA_SIZE, value);
             Log.v("ANDROID", String.format("EGL_ALPHA_SIZE  = %d", value[0]));
             
             egl.eglGetConfigAttrib(dpy, configs[i], EGL10.EGL_DEPTH_SIZE, value);
             Log.v("ANDROID", String.format("EGL_DEPTH_SIZE  = %d", value[0]));
             
             egl.eglGetConfigAttrib(dpy, configs[i], EGL10.EGL_ALPHA_FORMAT, value);
             Log.v("ANDROID", String.format("EGL_ALPHA_FORMAT  = %d", value[0]));
             
             egl.eglGetConfigAttrib(dpy, configs[i], EGL10.EGL_ALPHA_MASK_SIZE, value);
             Log.v("ANDROID", String.format("EGL_ALPHA_MASK_SIZE  = %d", value[0]));
         }         
	}
	
	/**
	 * handle touch event
	 */
	@Override public boolean onTouchEvent(MotionEvent evt) {	
		// process touch events
		TouchHandler.handleTouchEvent(evt);
		// Returning true consumes the event after it has been queued.
		return true;
	} 
	
	// stop everything
	@Override public void onPause() {
	    super.onPause();
	    // The GL thread is paused first, so no frame renders while the engine handles the pause.
	    nativePause();
	  }
	
	// resume everything
	@Override public void onResume() {
	    super.onResume();
	    // The engine is told to resume only after the GL thread has restarted.
	    nativeResume();
	}
	
	private static native void nativeResume();
	private static native void nativePause();
		
}
