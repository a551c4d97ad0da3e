/*
 * insert writes rows through the database instance with other databases attached, so the tests can
 * also fill UserInfoDB.MyScannedObjects. column flattens a cursor and closes it. texts renders
 * every adapter row and gathers its visible texts depth-first.
 */
package com.dralatix.shrm2015;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.quickstart.activerecord.Database;
import com.dralatix.quickstart.configuration.Globals;

import java.util.ArrayList;
import java.util.List;

/** Rows for the app's database, and what a list shows. */
public class TestData {

	/** Inserts one row: column, value, column, value... */
	public static long insert(String table, String... columnsAndValues) {
		ContentValues values = new ContentValues();
		// Reads pairs two at a time, and an odd count throws on the last column. Every value is
		// stored as a string.
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put(columnsAndValues[i], columnsAndValues[i + 1]);
		}
		// Returns the new row id, or -1 if the insert fails; tests use it as _id.
		return Database.getInstanceWithAttachedDB(Globals.context, Database.DB_NAME).insert(table, null, values);
	}

	/** One column of every row of the cursor, which is closed after. */
	public static List<String> column(Cursor cursor, String column) {
		List<String> values = new ArrayList<String>();
		// On an empty cursor isAfterLast is true at once, giving an empty list.
		// getColumnIndexOrThrow throws for a missing column.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
		}
		cursor.close();
		return values;
	}

	/** The visible texts of every row of the list, in order. */
	public static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build each row afresh, so rows are read even if
			// the list never laid them out.
			collect(adapter.getView(i, null, list), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden or gone view contributes nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) return;
		// A TextView with no text is skipped rather than added as an empty string.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
