/*
 * Queries the Events table for event lists ordered by start time.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.ActiveRecord.QueryBuilder;

/**
 * The Events table. An event belongs to the track named by its trackId.
 */
public class Event {

	public static final String TABLE_NAME = "Events";
	public static final String Title = "title";

	/** Active events of one track, or all of them when trackId is null, by start time. */
	public static Cursor getEvents(String trackId) {
		QueryBuilder qb = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhere("qmActive = 1")
		.setOrderBy("startTime", ActiveRecord.lowerFunction(Title));
		// The track id goes in as a bound parameter ANDed to the active filter; ties on startTime
		// fall back to title without regard to case.
		if (trackId != null) {
			qb.setWhereClause("trackId", trackId);
		}
		return qb.execute();
	}
}
