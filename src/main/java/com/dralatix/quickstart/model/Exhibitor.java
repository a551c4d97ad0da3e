/*
 * Maps the Exhibitors table to an ActiveRecord and holds the SQL queries the app runs against it.
 * Constructors either wrap a cursor row or run a query by exhibitorId or _id and keep the
 * resulting cursor in mCursor. Static finders return raw cursors, mostly filtered by a LIKE match
 * on one column and all ordered by category first, then company. getExhibitors turns such a cursor
 * into a list of records, and getDisplayName shows the company. Strings that this code itself
 * splices into a quoted literal go through escapeQuotes first.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;

import java.util.ArrayList;

public class Exhibitor extends ActiveRecord {

	/**
	 * Taken from the Database table enum, so the table name follows that enum rather than a
	 * literal here.
	 */
	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Exhibitors.toString();
	/**
	 * Column-name constants used to build where and order clauses and to read values from rows by
	 * column.
	 */
	public static final String ExhibitorId = "exhibitorId";
	public static final String Address = "address";
	public static final String BoothNumber = "boothNumber";
	public static final String City = "city";
	public static final String Country = "country";
	public static final String Description = "description";
	public static final String Category = "category";
	public static final String CategoryOrder = "categoryOrder";
	public static final String Company = "company";
	public static final String Email = "email";
	public static final String ImageUrl = "imageUrl";
	public static final String Location = "location";
	public static final String MainContactEmail = "mainContactEmail";
	public static final String MainContactFirstName = "mainContactFirstName";
	public static final String MainContactLastName = "mainContactLastName";
	public static final String MainContactPhone = "mainContactPhone";
	public static final String MainContactTitle = "mainContactTitle";
	public static final String Phone = "phone";
	public static final String SortOrder = "sortOrder";
	public static final String State = "state";
	public static final String Url = "url";
	public static final String ZipCode = "zipCode";
	
	public Exhibitor() {
		super(TABLE_NAME);
	}
	
	public Exhibitor(Cursor cursor) {
		super(TABLE_NAME, cursor);
	}

	public Exhibitor(Cursor cursor, int index) {
		super(TABLE_NAME, cursor, index);
	}
	
	/**
	 * Loads the row whose exhibitorId equals objectId; for example "O'Hare" is sent as
	 * exhibitorId='O''Hare', so a quote in the id cannot end the literal.
	 */
	public Exhibitor(String objectId) {
		super(TABLE_NAME);
		mCursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhere(ExhibitorId + "='" + escapeQuotes(objectId) + "'")
		.execute();
	}
	
	/**
	 * Looks up by the local _id key; id is a long, so it is appended without quotes.
	 */
	public Exhibitor(long id){ 
		super(TABLE_NAME);
		mCursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhere("_id=" + id) 
		.execute();
	}
	
	/**
	 * Resolves an exhibitorId to the local _id and returns 0 when no row matches. The first row is
	 * wrapped in an Exhibitor only to read its id, and the cursor is closed here because the
	 * caller gets a number, not the cursor.
	 */
	public static long getIdForExhibitorWithExhibitorId(String exhibitorId) {
		Cursor cursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhereLowerClause(ExhibitorId, exhibitorId)
		.execute();
		long exhibitorID = 0;
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			Exhibitor exhibitor = new Exhibitor(cursor, 0);
			exhibitorID = exhibitor.getId();
		}
		cursor.close();
		return exhibitorID;
	}
	
	/**
	 * Returns active exhibitors (qmActive = 1) ordered by categoryOrder, lowercased category,
	 * sortOrder, then lowercased company, so rows group by category and sort within each group
	 * regardless of case.
	 */
	public static Cursor getExhibitorsListSortedByCompany(){
		Cursor cursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhere("qmActive = 1")
		.setOrderBy(CategoryOrder, lowerFunction(Category) , SortOrder , lowerFunction(Company))
		.execute();
		return cursor;
	}
	
	/**
	 * Uses the same ordering, but the inner join on ExhibitorCategoryLinks keeps only exhibitors
	 * linked to the given exhibitorCategoryId.
	 */
	public static Cursor getExhibitorsListFromCategorySortedByCompany(String categoryId){
		Cursor cursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN, "ExhibitorCategoryLinks", "exhibitorId",Exhibitor.TABLE_NAME,ExhibitorId)
		.setWhere(TABLE_NAME + ".qmActive = 1")
		.setWhereClause("exhibitorCategoryId", categoryId)
		.setOrderBy(CategoryOrder, lowerFunction(Category) , SortOrder , lowerFunction(Company))
		.execute();
		return cursor;
	}
	
	/**
	 * Returns active exhibitors with the shared ordering; here the qmActive test is given to
	 * setWhereClause as a column and a value instead of raw SQL.
	 */
	public static Cursor getExhibitorsListSortedByCategoryCompany(){
		Cursor cursor = new QueryBuilder()
		.setSelect("*")
		.setFrom(TABLE_NAME)
		.setWhereClause("qmActive", "1")
		.setOrderBy(CategoryOrder, lowerFunction(Category) , SortOrder , lowerFunction(Company))
		.execute();
		return cursor;
	}

	/**
	 * Does a substring search on company. In format, each %% becomes a literal %, so "acme" yields
	 * TABLE_NAME.company like '%acme%'.
	 */
	public static Cursor getExhibitorsFilterByName(String searchString){
		Cursor cursor = new QueryBuilder()
			.setSelect("*")
			.addDistinct()
			.setFrom(TABLE_NAME)
			.setWhereOr(String.format(TABLE_NAME + "."+ Company +" like '%%%s%%' ", escapeQuotes(searchString)))
			.setOrderBy(CategoryOrder, lowerFunction(Category) ,SortOrder , lowerFunction(Company))
			.execute();
		return cursor;
	}
	
	/**
	 * Uses the same substring pattern on country, without addDistinct.
	 */
	public static Cursor getExhibitorsFilterByCountry(String searchString){
		Cursor cursor = new QueryBuilder()
			.setSelect("*")
			.setFrom(TABLE_NAME)
			.setWhereOr(String.format(TABLE_NAME + "."+ Country +" like '%%%s%%' ", escapeQuotes(searchString)))
			.setOrderBy(CategoryOrder, lowerFunction(Category) ,SortOrder , lowerFunction(Company))
			.execute();
		return cursor;
	}
	
	public static Cursor getExhibitorsFilterByLocation(String searchString){
		Cursor cursor = new QueryBuilder()
			.setSelect("*")
			.addDistinct()
			.setFrom(TABLE_NAME)
			.setWhereOr(String.format(TABLE_NAME + "."+ Location +" like '%%%s%%' ", escapeQuotes(searchString)))
			.setOrderBy(CategoryOrder, lowerFunction(Category) ,SortOrder , lowerFunction(Company))
			.execute();
		return cursor;
	}
	
	/**
	 * Booth numbers are matched as text substrings, so "12" also matches booth "112".
	 */
	public static Cursor getExhibitorsFilterByNumberBooth(String searchString){
		Cursor cursor = new QueryBuilder()
			.setSelect("*")
			.addDistinct()
			.setFrom(TABLE_NAME)
			.setWhereOr(String.format(TABLE_NAME + "."+ BoothNumber +" like '%%%s%%' ", escapeQuotes(searchString)))
			.setOrderBy(CategoryOrder, lowerFunction(Category) ,SortOrder , lowerFunction(Company))
			.execute();
		
		return cursor;
	}
	
	public static Cursor getExhibitorsWithLandmarkFilterByName(String searchString){
		return getExhibitorsWithLandmarkFilterByName(searchString, null);
	}
	
	/**
	 * When no map is passed, reads the interactiveMapId literal and builds a Map from it. An empty
	 * id or a map that does not exist falls back to the plain company search. Otherwise the query
	 * joins Landmarks on tableId = exhibitorId and keeps landmarks on that map that reference the
	 * Exhibitors object name, so only exhibitors placed on that map come back.
	 */
	public static Cursor getExhibitorsWithLandmarkFilterByName(String searchString, Map map) {
		if (map == null) {
			String interactiveMapId = Literal.getLiteralStringByKey("interactiveMapId");
			if (!TextUtils.isEmpty(interactiveMapId)) {
				map = new Map(interactiveMapId);
				if (!map.exists()) {
					map = null;
				}
			}
			if (map == null) {
				return getExhibitorsFilterByName(searchString);
			}
		}
		Cursor cursor = new QueryBuilder()
		.setSelect("*")
		.addDistinct()
		.setFrom(TABLE_NAME)
		.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN, Landmark.TABLE_NAME, "tableId", ExhibitorId)
		.setWhereClause(TABLE_NAME+".qmActive", "1")
		.setWhereClause(Landmark.TABLE_NAME + ".mapId", map.getString("mapId"))
		.setWhereClause(Landmark.TABLE_NAME + ".tableReference", Database.TABLES_INFO.TABLES.Exhibitors.getObjectName())
		.setWhereOr(String.format("company like '%%%s%%'", escapeQuotes(searchString)))
		.setOrderBy(CategoryOrder, lowerFunction(Category) ,SortOrder, lowerFunction(Company))
		.execute();
		return cursor;
	}
	
	/**
	 * Has no mapId condition, so a landmark on any map that references an exhibitor lets that
	 * exhibitor match.
	 */
	public static Cursor getExhibitorsWithLandmarkFilterByBoothNumber(String searchString) {
		Cursor cursor = new QueryBuilder()
		.setSelect("*")
		.addDistinct()
		.setFrom(TABLE_NAME)
		.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN, Landmark.TABLE_NAME, "tableId", ExhibitorId)
		.setWhereClause(TABLE_NAME+".qmActive", "1")
		.setWhereClause(Landmark.TABLE_NAME + ".tableReference", Database.TABLES_INFO.TABLES.Exhibitors.getObjectName())
		.setWhere(String.format("boothNumber like '%%%s%%'", escapeQuotes(searchString)))
		.setOrderBy(CategoryOrder, lowerFunction(Category), SortOrder, lowerFunction(Company))
		.execute();
		return cursor;
	}
			
	/**
	 * Walks the cursor from its first row and builds one Exhibitor per row index. An empty cursor
	 * gives an empty list, and the cursor is left open for the caller.
	 */
	public static ArrayList<Exhibitor> getExhibitors(Cursor cursor){
		ArrayList<Exhibitor> exhibitors = new ArrayList<Exhibitor>();
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			for(int i = 0; i < cursor.getCount(); i++){
				Exhibitor exhibitor = new Exhibitor(cursor, i);
				exhibitors.add(exhibitor);
				cursor.moveToNext();
			}	
		}
		return exhibitors;
		
	}
	
	@Override
	public String getDisplayName(){
		return	getString(Exhibitor.Company);
	}
	
	/**
	 * For each row, reads the objectId column and builds an Exhibitor through the String
	 * constructor, which runs one query per row by exhibitorId. The records therefore hold their
	 * own cursors, not the caller's.
	 */
	public static ArrayList<Exhibitor> getExhibitors(Cursor cursor, String Id){
		ArrayList<Exhibitor> exhibitors = new ArrayList<Exhibitor>();
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			for(int i = 0; i < cursor.getCount(); i++){
				Exhibitor exhibitor = new Exhibitor(cursor.getString(cursor.getColumnIndex("objectId")));
				exhibitors.add(exhibitor);
				cursor.moveToNext();
			}	
		}
		return exhibitors;

	}
	
	// Doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escapeQuotes(String value) {
		// A null value is returned as null, and "O'Neil" becomes "O''Neil".
		return value == null ? null : value.replace("'", "''");
	}
	
}
