/*
 * Checks that the battery receiver is registered exactly once across a pause and resume, that
 * battery broadcasts reach it without failing, and that destroying the activity unregisters it.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.solridor.stubs.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(DeviceTestRunner.class)
public class LifecycleTest {

	@Test
	public void lifecycleAndBatteryReachTheEngineUntilDestroy() {
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 250).putExtra(BatteryManager.EXTRA_VOLTAGE, 3800);
		ActivityController<CEActivity> controller = Robolectric.buildActivity(CEActivity.class).create().start().resume();
		// A pause and resume cycle must not register a second receiver, hence the count of 1
		// below.
		controller.pause().resume();
		assertEquals(1, application.getReceiversForIntent(battery).size());

		RuntimeEnvironment.getApplication().sendBroadcast(battery);
		// A broadcast carrying none of the extras checks that missing fields don't make the
		// receiver throw.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		// Broadcasts are delivered on the main looper, so it is idled to run the receiver before
		// the activity is torn down.
		shadowOf(Looper.getMainLooper()).idle();

		controller.pause().stop().destroy();
		assertEquals(0, application.getReceiversForIntent(battery).size());
	}
}
