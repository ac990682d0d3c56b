/*
 * Carries the OpenGL ES values that DeviceScanner collects from the device configuration and from
 * a GL10 context, set once in the constructor and returned by getters and toString.
 */
package com.solridor.devreg.sysinfo;

import java.util.List;

public class OpenGLInfo {

	/**
	 * Version reported by the device configuration, e.g. 2.0; unlike _glVersionString, it does not
	 * come from the context's GL_VERSION query.
	 */
	private final Float _glSupportedVersion;
	private final String _glVersionString;
	private final String _glRenderer;
	private final String _glVendor;
	/**
	 * Largest texture dimension reported by GL_MAX_TEXTURE_SIZE.
	 */
	private final int _glMaxTextureSize;
	/**
	 * Minimum and maximum of the GL_ALIASED_POINT_SIZE_RANGE query, read as integers.
	 */
	private final int _glAliasedPointSizeRangeMin;
	private final int _glAliasedPointSizeRangeMax;
	/**
	 * One entry per space-separated name of GL_EXTENSIONS; the getter returns this same list
	 * object, not a copy.
	 */
	private final List<String> _glAvailableExtensions;
	
	public OpenGLInfo(Float glSupportedVersion, String glVersionString, String glRenderer,
			String glVendor, int glMaxTextureSize,
			int glAliasedPointSizeRangeMin, int glAliasedPointSizeRangeMax,
			List<String> glAvailableExtensions) {
		super();
		_glSupportedVersion = glSupportedVersion;
		_glVersionString = glVersionString;
		_glRenderer = glRenderer;
		_glVendor = glVendor;
		_glMaxTextureSize = glMaxTextureSize;
		_glAliasedPointSizeRangeMin = glAliasedPointSizeRangeMin;
		_glAliasedPointSizeRangeMax = glAliasedPointSizeRangeMax;
		_glAvailableExtensions = glAvailableExtensions;
	}

	public Float getGlSupportedVersion() {
		return _glSupportedVersion;
	}

	public String getGlVersionString() {
		return _glVersionString;
	}

	public String getGlRenderer() {
		return _glRenderer;
	}

	public String getGlVendor() {
		return _glVendor;
	}

	public int getGlMaxTextureSize() {
		return _glMaxTextureSize;
	}

	public int getGlAliasedPointSizeRangeMin() {
		return _glAliasedPointSizeRangeMin;
	}

	public int getGlAliasedPointSizeRangeMax() {
		return _glAliasedPointSizeRangeMax;
	}

	public List<String> getGlAvailableExtensions() {
		return _glAvailableExtensions;
	}

	@Override
	public String toString() {
		return "OpenGLInfo [_glSupportedVersion=" + _glSupportedVersion
				+ ", _glVersionString=" + _glVersionString
				+ ", _glRenderer=" + _glRenderer + ", _glVendor=" + _glVendor
				+ ", _glMaxTextureSize=" + _glMaxTextureSize
				+ ", _glAliasedPointSizeRangeMin="
				+ _glAliasedPointSizeRangeMin
				+ ", _glAliasedPointSizeRangeMax="
				+ _glAliasedPointSizeRangeMax + ", _glAvailableExtensions="
				+ _glAvailableExtensions + "]";
	}
	
	
	
	
}
