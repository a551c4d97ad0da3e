/*
 * Stores the application object in Globals.context when the app starts, so code with no context of
 * its own can reach one.
 */
package com.dralatix.shrm2015;

import android.app.Application;

import com.dralatix.quickstart.configuration.Globals;

/**
 * The app: makes its context known to the code that has none.
 */
public class ConferenceApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Globals.context = this;
	}
}
