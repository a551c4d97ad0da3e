/*
 * Holds a static context that database, configuration and user lookups read.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

/**
 * The application context, set when the app starts.
 */
public class Globals {

	public static Context context;
}
