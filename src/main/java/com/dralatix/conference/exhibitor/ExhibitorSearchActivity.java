/*
 * Shows a searchable list of exhibitor companies: the list starts with the cursor for an empty
 * filter, and each edit of the search field swaps in a new cursor for the typed text.
 */
package com.dralatix.conference.exhibitor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

import com.dralatix.qmactivity.QMListActivity;
import com.dralatix.quickstart.model.Exhibitor;
import com.dralatix.shrm2015.R;

/**
 * Exhibitor search: lists the exhibitors whose company contains the typed text.
 */
public class ExhibitorSearchActivity extends QMListActivity {

	private SimpleCursorAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_search);
		setupActivity();
		setRowContentView(android.R.layout.simple_list_item_1);
		// Runs after setRowContentView so that mAdapter is already set when the text listener
		// first fires.
		bindContents();
	}

	@Override
	protected void bindListViewContents(int layout) {
		mAdapter = setCursorContents(Exhibitor.getExhibitorsFilterByName(""), Exhibitor.Company, layout);
	}

	@Override
	protected void bindContents() {
		((EditText) findViewById(R.id.searchText)).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// changeCursor closes the previous cursor, so each keystroke leaves only the
				// newest query open.
				mAdapter.changeCursor(Exhibitor.getExhibitorsFilterByName(s.toString()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
