package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solridor.stubs.DeviceTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(DeviceTestRunner.class)
public class OpenUrlTest {

	@Test
	public void linksOpenAsHttpUnlessTheyHaveAScheme() {
		CEActivity activity = Robolectric.buildActivity(CEActivity.class).create().get();

		CEActivity.open_url("example.org");
		// getNextStartedActivity removes the intent it returns, so the second call below sees only
		// the second link.
		Intent plain = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, plain.getAction());
		assertEquals("http://example.org", plain.getDataString());

		CEActivity.open_url("https://example.org/scores");
		assertEquals("https://example.org/scores", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
