/*
 * Holds the default display's size, refresh rate and dots per inch as read by DeviceScanner from
 * an activity's window manager.
 */
package com.solridor.devreg.sysinfo;

public class ScreenInfo {

	private final int _width;
	private final int _height;
	private final float _refreshRate;
	/**
	 * Physical dots per inch along each axis, from DisplayMetrics.xdpi and ydpi, so they can
	 * differ from each other.
	 */
	private final float _xDpi;
	private final float _yDpi;
	
	public ScreenInfo(int width, int height, float refreshRate, float xDpi, float yDpi) {
		super();
		_width = width;
		_height = height;
		_refreshRate = refreshRate;
		_xDpi = xDpi;
		_yDpi = yDpi;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	public float getRefreshRate() {
		return _refreshRate;
	}

	public float getxDpi() {
		return _xDpi;
	}

	public float getyDpi() {
		return _yDpi;
	}

	@Override
	public String toString() {
		return "ScreenInfo [_width=" + _width + ", _height=" + _height
				+ ", _refreshRate=" + _refreshRate + ", _xDpi=" + _xDpi
				+ ", _yDpi=" + _yDpi + "]";
	}

	
	
	
}
