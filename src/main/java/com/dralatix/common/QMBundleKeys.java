package com.dralatix.common;

/**
 * Keys of the values that screens hand on to each other.
 */
public class QMBundleKeys {

	/** The id of the track or category a screen shows. */
	public static final String EVENT_TRACKS_TRACK_ID = "EVENT_TRACKS_TRACK_ID";
}
