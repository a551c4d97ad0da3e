/*
 * Gives track records and the ordered list of active tracks.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord;

/**
 * Active record over the Tracks table.
 */
public class Track extends ActiveRecord {

	public static final String TABLE_NAME = "Tracks";

	public Track(Cursor cursor) {
		// Copies the cursor's current row.
		super(TABLE_NAME, cursor);
	}

	public Track(long id) {
		super(TABLE_NAME);
		// The id is bound as text; the row is read lazily from this cursor, which stays open until
		// invalidate.
		mCursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhereClause("_id", String.valueOf(id))
		.execute();
	}

	/** Active tracks by sortOrder, then title. The caller closes the cursor. */
	public static Cursor getAllTracks() {
		return new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhere("qmActive = 1")
		.setOrderBy("sortOrder", lowerFunction("title"))
		.execute();
	}
}
