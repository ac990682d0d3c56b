/*
 * Checks that analytics hits reach the tracker's log only after the activity has started: a page
 * view sent before start never appears, while the later page view and event are logged in order,
 * each prefixed with the account id.
 */
package com.solridor.CollisionEffect;

import static org.junit.Assert.assertEquals;

import com.solridor.stubs.DeviceTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

@RunWith(DeviceTestRunner.class)
public class AnalyticsTest {

	@Test
	public void pageViewsAndEventsAreDispatchedOnceTheActivityHasStarted() {
		TelemetryHandler.sendPageView("/before");
		Robolectric.buildActivity(CEActivity.class).create().start();
		TelemetryHandler.sendPageView("/menu");
		TelemetryHandler.sendEvent("level", "won", "first", 3);

		List<String> dispatched = ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream()
				.map(log -> log.msg).collect(Collectors.toList());
		assertEquals(List.of(TelemetryHandler.AnalyticsId + " page view /menu",
				TelemetryHandler.AnalyticsId + " event level/won/first/3"), dispatched);
	}
}
