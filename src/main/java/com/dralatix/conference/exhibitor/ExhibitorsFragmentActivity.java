/*
 * Lists exhibitor companies one per row, choosing the query by whether the starting intent carries
 * a category id.
 */
package com.dralatix.conference.exhibitor;

import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.qmactivity.QMListActivity;
import com.dralatix.quickstart.model.Exhibitor;
import com.dralatix.shrm2015.R;

/**
 * Exhibitor list, by company: those of the category in EVENT_TRACKS_TRACK_ID, or all active
 * exhibitors when none is given.
 */
public class ExhibitorsFragmentActivity extends QMListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_sticky);
		setupActivity();
		setRowContentView(android.R.layout.simple_list_item_1);
	}

	@Override
	protected void bindListViewContents(int layout) {
		// The category id travels under the track key; getStringExtra gives null when it is
		// absent, which selects the unfiltered list sorted by company.
		String categoryId = getIntent().getStringExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID);
		setCursorContents(categoryId == null ? Exhibitor.getExhibitorsListSortedByCompany()
				: Exhibitor.getExhibitorsListFromCategorySortedByCompany(categoryId), Exhibitor.Company, layout);
	}
}
