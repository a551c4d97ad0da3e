/*
 * Reads the signed-in user's data from private shared preferences.
 */
package com.dralatix.quickstart.model;

import android.content.Context;

import com.dralatix.quickstart.configuration.Globals;

/**
 * The signed-in user.
 */
public class User {

	public static final String PREFERENCES = "User";
	public static final String AttendeeId = "attendeeId";

	/** The attendee id stored at sign-in, or null when no one is signed in. */
	public static String getUserAttendeeId() {
		// Reads the private User preferences file through Globals.context, which must be set
		// first.
		return Globals.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getString(AttendeeId, null);
	}
}
