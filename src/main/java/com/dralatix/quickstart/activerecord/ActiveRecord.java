/*
 * Wraps one database row as a map of column names to string values. A record is filled at
 * construction from a cursor, a cursor position or a JSON object. It can instead be filled lazily
 * from the first row of mCursor, which subclasses set to a query result. Reads go through exists
 * and row, and invalidate closes mCursor without dropping a row already read. The nested
 * QueryBuilder turns chained calls into one SQL string plus its ordered parameters.
 */
package com.dralatix.quickstart.activerecord;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dralatix.quickstart.configuration.Globals;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One row of a table. A record built from a cursor copies that row, so it keeps reading its own
 * row after the cursor moves on. A record built by a query reads the first row of mCursor.
 */
public class ActiveRecord {

	protected Cursor mCursor;
	private final String mTable;
	private HashMap<String, String> mRow;

	public ActiveRecord(String table) {
		mTable = table;
	}

	public ActiveRecord(String table, Cursor cursor) {
		this(table);
		// Copies the row the cursor stands on now, so the cursor must already be on a valid row.
		mRow = readRow(cursor);
	}

	public ActiveRecord(String table, Cursor cursor, int index) {
		this(table);
		cursor.moveToPosition(index);
		mRow = readRow(cursor);
	}

	public ActiveRecord(JSONObject jsonObject, String table) {
		this(table);
		mRow = new HashMap<String, String>();
		for (Iterator<String> keys = jsonObject.keys(); keys.hasNext();) {
			String key = keys.next();
			// optString turns every value, numbers included, into its string form.
			mRow.put(key, jsonObject.optString(key));
		}
	}

	private static HashMap<String, String> readRow(Cursor cursor) {
		HashMap<String, String> row = new HashMap<String, String>();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			// Columns with the same name, such as _id from two joined tables, collapse into one
			// key, and the later column's value wins.
			row.put(cursor.getColumnName(i), cursor.getString(i));
		}
		return row;
	}

	private HashMap<String, String> row() {
		// Reads the query result's first row into mRow once; a closed or empty cursor leaves mRow
		// null, so exists is false and getString gives null.
		if (mRow == null && mCursor != null && !mCursor.isClosed() && mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			mRow = readRow(mCursor);
		}
		return mRow;
	}

	public String getString(String column) {
		return exists() ? mRow.get(column) : null;
	}

	public long getId() {
		// The record must exist and hold a numeric _id, or parsing throws.
		return Long.parseLong(getString("_id"));
	}

	/**
	 * The record's own id column, named after its table: Exhibitors have exhibitorId, Tracks
	 * trackId, and so on.
	 */
	public String getObjectId() {
		// Lower-cases the first letter and drops the last one, so Maps gives mapId; the table name
		// needs at least two characters.
		return getString(Character.toLowerCase(mTable.charAt(0))
				+ mTable.substring(1, mTable.length() - 1) + "Id");
	}

	public String getDisplayName() {
		return getString("title");
	}

	public boolean exists() {
		return row() != null;
	}

	public void invalidate() {
		if (mCursor != null) {
			// mRow is kept, so a record whose row was already read still exists after this.
			mCursor.close();
			mCursor = null;
		}
	}

	public static String lowerFunction(String column) {
		return "lower(" + column + ")";
	}

	/**
	 * Builds and runs one SELECT. Each where call adds one condition, ANDed to the others; the
	 * values of setWhereClause and setWhereLowerClause are passed as parameters.
	 */
	public static class QueryBuilder {

		public enum JOIN_TYPE {
			INNER_JOIN, LEFT_OUTER_JOIN
		}

		private final SQLiteDatabase mDatabase;
		private boolean mDistinct;
		private String[] mSelect = { "*" };
		private String mFrom;
		private final ArrayList<String> mJoins = new ArrayList<String>();
		private final ArrayList<String> mWhere = new ArrayList<String>();
		/**
		 * Parameter values, in the order their ? placeholders appear in mWhere.
		 */
		private final ArrayList<String> mArgs = new ArrayList<String>();
		private String[] mOrderBy = {};

		public QueryBuilder() {
			mDatabase = Database.getInstance(Globals.context);
		}

		public QueryBuilder(Context context, String dbName) {
			mDatabase = Database.getInstanceWithAttachedDB(context, dbName);
		}

		/** "*" stands for the columns of the FROM table alone. */
		public QueryBuilder setSelect(String... columns) {
			mSelect = columns;
			return this;
		}

		public QueryBuilder addDistinct() {
			mDistinct = true;
			return this;
		}

		public QueryBuilder setFrom(String table) {
			mFrom = table;
			return this;
		}

		/** Joins table on table.column = FROM.column. */
		public QueryBuilder setJoinClause(JOIN_TYPE type, String table, String column) {
			return setJoinClause(type, table, column, column);
		}

		/** Joins table on table.column = FROM.fromColumn. */
		public QueryBuilder setJoinClause(JOIN_TYPE type, String table, String column, String fromColumn) {
			// Uses mFrom as it is now, so setFrom must be called before this join.
			return setJoinClause(type, table, column, mFrom, fromColumn);
		}

		/** Joins table on table.column = otherTable.otherColumn. */
		public QueryBuilder setJoinClause(JOIN_TYPE type, String table, String column,
				String otherTable, String otherColumn) {
			// With setFrom("Exhibitors"), joining ExhibitorCategoryLinks on exhibitorId gives
			// INNER JOIN ExhibitorCategoryLinks ON ExhibitorCategoryLinks.exhibitorId =
			// Exhibitors.exhibitorId.
			mJoins.add(" " + type.name().replace('_', ' ') + " " + table + " ON " + table + "."
					+ column + " = " + otherTable + "." + otherColumn);
			return this;
		}

		public QueryBuilder setWhere(String condition) {
			// Brackets keep an OR inside the condition from mixing with the ANDs around it; no
			// parameter is added, so the condition must hold no placeholder.
			mWhere.add("(" + condition + ")");
			return this;
		}

		public QueryBuilder setWhereClause(String column, String value) {
			mWhere.add(column + " = ?");
			mArgs.add(value);
			return this;
		}

		public QueryBuilder setWhereClause(String table, String column, String value) {
			return setWhereClause(table + "." + column, value);
		}

		/** Matches column and value without regard to case. */
		public QueryBuilder setWhereLowerClause(String column, String value) {
			mWhere.add(lowerFunction(column) + " = lower(?)");
			mArgs.add(value);
			return this;
		}

		/** One condition that holds when any of the given ones does. */
		public QueryBuilder setWhereOr(String... conditions) {
			return setWhere(TextUtils.join(" OR ", conditions));
		}

		public QueryBuilder setOrderBy(String... columns) {
			mOrderBy = columns;
			return this;
		}

		public String buildQueryString() {
			// Event.getEvents for a track builds SELECT Events.* FROM Events WHERE (qmActive = 1)
			// AND trackId = ? ORDER BY startTime, lower(title), with the track id as its one
			// argument.
			StringBuilder sql = new StringBuilder(mDistinct ? "SELECT DISTINCT " : "SELECT ");
			for (int i = 0; i < mSelect.length; i++) {
				sql.append(i > 0 ? ", " : "").append("*".equals(mSelect[i]) ? mFrom + ".*" : mSelect[i]);
			}
			sql.append(" FROM ").append(mFrom);
			for (String join : mJoins) {
				sql.append(join);
			}
			if (!mWhere.isEmpty()) {
				sql.append(" WHERE ").append(TextUtils.join(" AND ", mWhere));
			}
			if (mOrderBy.length > 0) {
				sql.append(" ORDER BY ").append(TextUtils.join(", ", mOrderBy));
			}
			return sql.toString();
		}

		/** Runs the query; the cursor it hands back stands on its first row. */
		public Cursor execute() {
			Cursor cursor = mDatabase.rawQuery(buildQueryString(), mArgs.toArray(new String[0]));
			// The caller owns the cursor and must close it; on an empty result moveToFirst fails
			// and getCount is 0.
			cursor.moveToFirst();
			return cursor;
		}
	}
}
