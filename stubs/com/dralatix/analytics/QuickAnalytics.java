/*
 * Stand-in for the analytics service, which is not part of this project: it logs each reported
 * event under the tag QuickAnalytics instead of sending it.
 */
package com.dralatix.analytics;

import android.util.Log;

public class QuickAnalytics {

	public static final String TAG = "QuickAnalytics";

	public static void reportEvent(String name, String detail) {
		Log.i(TAG, name + " " + detail);
	}
}
