package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's tracker, which no registry serves. It has only the calls
 * that TelemetryHandler makes: tracked hits wait until dispatch, which logs each one with the
 * account id and clears them; stop ends the session. Nothing leaves the device.
 */
public class GoogleAnalyticsTracker {
	private static final String LOG_TAG = "GoogleAnalyticsTracker";
	private static GoogleAnalyticsTracker _instance = null;

	private String _accountId = null;
	private final List<String> _hits = new ArrayList<String>();

	public static synchronized GoogleAnalyticsTracker getInstance() {
		if (_instance == null) {
			_instance = new GoogleAnalyticsTracker();
		}
		return _instance;
	}

	public synchronized void start(String accountId, Context context) {
		_accountId = accountId;
		_hits.clear();
	}

	public synchronized void trackPageView(String pageUrl) {
		_hits.add("page view " + pageUrl);
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		_hits.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	/**
	 * Sends nothing outside a started session; returns whether there was one.
	 */
	public synchronized boolean dispatch() {
		if (_accountId == null) {
			return false;
		}
		for (String hit : _hits) {
			Log.i(LOG_TAG, _accountId + " " + hit);
		}
		_hits.clear();
		return true;
	}

	public synchronized void stop() {
		_accountId = null;
		_hits.clear();
	}
}
