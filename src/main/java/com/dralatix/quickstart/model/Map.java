/*
 * Active record for one map.
 */
package com.dralatix.quickstart.model;

import com.dralatix.quickstart.activerecord.ActiveRecord;

/**
 * Active record over the Maps table.
 */
public class Map extends ActiveRecord {

	public static final String TABLE_NAME = "Maps";

	public Map(String mapId) {
		super(TABLE_NAME);
		// The cursor stays open until invalidate; its first row is read on first access, and no
		// match makes exists false.
		mCursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhereClause("mapId", mapId)
		.execute();
	}
}
