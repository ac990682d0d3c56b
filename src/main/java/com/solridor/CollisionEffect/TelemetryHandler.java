/*
 * Static wrapper around the shared GoogleAnalyticsTracker, started with AnalyticsId by
 * initTelemetry. Each page view or event is tracked and dispatched at once, and every call made
 * while the tracker is null is skipped.
 */
package com.solridor.CollisionEffect;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/*
 * class that sends telemetry data related to the game.
 *
 */
public class TelemetryHandler {
	public static String AnalyticsId = "YOUR_ANALYTICS_ID";
	private static GoogleAnalyticsTracker tracker = null;
	
	public static void initTelemetry(Context context) {
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(AnalyticsId, context);	
	}
	
	
	public static void sendPageView(String pageView) {
		if (tracker != null) {
			tracker.trackPageView(pageView);
			tracker.dispatch();
		}
	}
	
	public static void sendEvent(String category, String action, String label, int value) {
		if (tracker != null) {
			tracker.trackEvent(category, action, label, value);
			tracker.dispatch();
		}
	}
	
	public static void stop() {
		if (tracker != null) {
			tracker.stop();
		}
	}
}
