/*
 * Reads single configuration values from the Literals table.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord.QueryBuilder;

/**
 * Configuration values of the conference, by key.
 */
public class Literal {

	public static final String TABLE_NAME = "Literals";

	/** The value stored under key, or "" when there is none. */
	public static String getLiteralStringByKey(String key) {
		Cursor cursor = new QueryBuilder()
		.setSelect("value")
		.setFrom(TABLE_NAME)
		.setWhereClause("key", key)
		.execute();
		// execute already moved to the first row, and column 0 is value, the only one selected;
		// with several matches the first one returned wins.
		String value = cursor.getCount() > 0 ? cursor.getString(0) : "";
		cursor.close();
		return value;
	}
}
