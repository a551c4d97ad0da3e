/*
 * Debug logging tagged with the caller's fully qualified class name.
 */
package com.dralatix.core.tools.log;

import android.util.Log;

/**
 * Logs under the name of the class that logs.
 */
public class QL {

	private final String mTag;

	private QL(String tag) {
		mTag = tag;
	}

	public static QL with(Object source) {
		return new QL(source.getClass().getName());
	}

	public void d(String message) {
		// A null message is logged as the text null.
		Log.d(mTag, String.valueOf(message));
	}
}
