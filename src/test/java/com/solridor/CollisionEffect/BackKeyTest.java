/*
 * Checks back-key handling on a resumed activity: the first press, with repeat count 0, is
 * consumed by the activity itself, while a repeat, with count 1, is passed to the platform.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.solridor.stubs.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(DeviceTestRunner.class)
public class BackKeyTest {

	@Test
	public void firstBackPressIsConsumedAndRepeatsFallThrough() {
		CEActivity activity = Robolectric.buildActivity(CEActivity.class).create().start().resume().get();
		KeyEvent press = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
		KeyEvent repeat = new KeyEvent(0, 100, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1);

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, press));
		// An unset tracking flag shows that the platform's back handling, which would start
		// tracking, was not reached for the first press.
		assertEquals(0, press.getFlags() & KeyEvent.FLAG_START_TRACKING);
		// the platform's back handling starts tracking the key
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, repeat);
		assertEquals(KeyEvent.FLAG_START_TRACKING, repeat.getFlags() & KeyEvent.FLAG_START_TRACKING);
	}
}
