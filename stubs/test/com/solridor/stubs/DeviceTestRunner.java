package com.solridor.stubs;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The host's part that Robolectric lacks: a device's process starts with a last-resort
 * uncaught-exception handler, which logs the crash and lets the thread die. It is installed
 * before the application is created, so that ACRA hands crashes on to it, and once per process,
 * as on a device.
 */
public class DeviceTestRunner extends RobolectricTestRunner {

	private static final Thread.UncaughtExceptionHandler LAST_RESORT = (thread, e) -> {
		System.err.println("FATAL EXCEPTION: " + thread.getName());
		e.printStackTrace();
	};

	public DeviceTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		if (Thread.getDefaultUncaughtExceptionHandler() == null) {
			Thread.setDefaultUncaughtExceptionHandler(LAST_RESORT);
		}
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}
}
