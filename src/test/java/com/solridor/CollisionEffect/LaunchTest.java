/*
 * Launches the activity through resume and checks what the launch leaves in place: the app's own
 * application class, TopExceptionHandler as the default uncaught-exception handler, portrait
 * orientation, a CEGLSurfaceView with a renderer as content, and a registered battery-change
 * receiver.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.solridor.stubs.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(DeviceTestRunner.class)
public class LaunchTest {

	@Test
	public void launchInstallsTheCrashHandlerAndTheEngineView() {
		CEActivity activity = Robolectric.buildActivity(CEActivity.class).create().start().resume().get();

		assertTrue(RuntimeEnvironment.getApplication() instanceof CEApplication);
		// The runner installs its last-resort handler first, so this passes only if the app
		// replaced it with its own.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof TopExceptionHandler);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof CEGLSurfaceView);
		assertNotNull(((CEGLSurfaceView) content).mRenderer);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
	}
}
