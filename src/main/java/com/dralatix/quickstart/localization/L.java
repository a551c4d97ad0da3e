/*
 * Looks up app texts; getString returns the string resource resId from context.
 */
package com.dralatix.quickstart.localization;

import android.content.Context;

/**
 * The app's texts, by key.
 */
public class L {

	public static final String BUTTON_FULL_SCHEDULE = "BUTTON_FULL_SCHEDULE";

	public static String getString(Context context, String key, int resId) {
		return context.getString(resId);
	}
}
