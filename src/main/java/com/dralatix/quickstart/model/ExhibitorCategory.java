/*
 * Maps the ExhibitorCategorys table to an ActiveRecord. Constructors load one category from a
 * cursor row, a JSON object, a trackId or an _id. The static queries return cursors of active
 * top-level categories or of the active children of one category, both ordered by sortOrder, then
 * the category column.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;
import android.util.Log;

import com.dralatix.quickstart.activerecord.ActiveRecord;

import org.json.JSONObject;

public class ExhibitorCategory extends ActiveRecord{
	
	public static final String TABLE_NAME = "ExhibitorCategorys";
	public static final String Title = "category";
	public static final String SortOrder = "sortOrder";
	public static final String ParentID = "parentID";
	public static final String ExhibitorCategoryId = "exhibitorCategoryId";
	
	public ExhibitorCategory(Cursor cursor) {
		super(TABLE_NAME, cursor);
	}

	public ExhibitorCategory(Cursor cursor, int index) {
			super(TABLE_NAME, cursor, index);
	}

	public ExhibitorCategory(JSONObject jsonObject) {
		super(jsonObject, TABLE_NAME);
	}
	
	/**
	 * Queries the trackId column, with any single quotes in trackId doubled.
	 */
	public ExhibitorCategory(String trackId) {
		super(TABLE_NAME);
		mCursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhere("trackId='" + escapeQuotes(trackId)+"'")
		.execute();
	}
	
	public ExhibitorCategory(long categoryID) {
		super(TABLE_NAME);
		mCursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhereClause("_id", String.valueOf(categoryID))
		.execute();
	}
	
	/**
	 * Top-level categories are the active rows whose parentID is the empty string. The built SQL
	 * is logged under the tag "QB" before it runs.
	 */
	public static Cursor getAllExhibitorCategorys(){
		QueryBuilder qb = new QueryBuilder()
			.addDistinct()
			.setSelect("*")
			.setFrom(TABLE_NAME)
			.setWhere(TABLE_NAME+".qmActive=1")
			.setWhereClause(ParentID,"")
			.setOrderBy(SortOrder + ", " + Title);
			Log.i("QB", qb.buildQueryString());
			return qb.execute();
	}

	/**
	 * The inner join with ExhibitorCategoryLinks on exhibitorCategoryId drops any child category
	 * that has no matching link row.
	 */
	public static Cursor getChildExhibitorCategorys(String exhibitorCategoryId){
		
		Cursor cursor = new QueryBuilder()
			.addDistinct()
			.setSelect("*")
			.setFrom(TABLE_NAME)
			.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN, "ExhibitorCategoryLinks", ExhibitorCategoryId)
			.setWhere(TABLE_NAME+".qmActive=1")
			.setWhereClause(ParentID,exhibitorCategoryId)
			.setOrderBy(SortOrder + ", " + Title)
			.execute();
		return cursor;
	}
	
	// Doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	
}
