/*
 * Base screen for cursor-backed lists: setupActivity finds the list view, setRowContentView hands
 * the row layout to the subclass's bindListViewContents, and setCursorContents builds a one-column
 * adapter on that list. The adapter is remembered so that onDestroy can release its cursor.
 */
package com.dralatix.qmactivity;

import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.dralatix.quickstart.configuration.QPSnapEvent;
import com.dralatix.shrm2015.R;

/**
 * A screen that shows a list, in the layout list_view_sticky. setRowContentView binds the list
 * with the given row layout.
 */
public abstract class QMListActivity extends QMActionBarFragmentActivity {

	protected ListView mListView;
	protected ImageView mBannerAdImageView;
	/**
	 * Read when the activity object is built, so Globals.context must be set before any list
	 * screen is created.
	 */
	protected final QPSnapEvent qpSnapEvent = QPSnapEvent.getInstance();
	private SimpleCursorAdapter mCursorAdapter;

	@Override
	protected void setupActivity() {
		super.setupActivity();
		mListView = (ListView) findViewById(R.id.listView);
	}

	protected void setBackground(int resId) {
		getWindow().setBackgroundDrawableResource(resId);
	}

	protected void setRowContentView(int layout) {
		// Needs mListView, so setupActivity must have run first.
		bindListViewContents(layout);
	}

	/** Rows that open nothing have no listener. */
	public AdapterView.OnItemClickListener getItemClickListener() {
		return null;
	}

	protected abstract void bindListViewContents(int layout);

	/**
	 * Lists one column of each row of cursor in the row layout's text1. The adapter's cursor is
	 * closed with the screen.
	 */
	protected SimpleCursorAdapter setCursorContents(Cursor cursor, String column, int layout) {
		mCursorAdapter = new SimpleCursorAdapter(this, layout, cursor, new String[] { column },
				new int[] { android.R.id.text1 }, 0);
		mListView.setAdapter(mCursorAdapter);
		return mCursorAdapter;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// changeCursor(null) closes the current cursor, which also covers cursors swapped in later
		// through the returned adapter.
		if (mCursorAdapter != null) mCursorAdapter.changeCursor(null);
	}
}
