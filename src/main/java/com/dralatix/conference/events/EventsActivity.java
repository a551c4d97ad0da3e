/*
 * Lists event titles in a one-line-per-row layout, drawn from Events and filtered by the track id
 * passed in the starting intent.
 */
package com.dralatix.conference.events;

import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.qmactivity.QMListActivity;
import com.dralatix.quickstart.model.Event;
import com.dralatix.shrm2015.R;

/**
 * The Events component's main view: the events of the track in EVENT_TRACKS_TRACK_ID, or all
 * events when none is given.
 */
public class EventsActivity extends QMListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_sticky);
		// setupActivity must run first: it finds the list view that setRowContentView then fills
		// through bindListViewContents.
		setupActivity();
		setRowContentView(android.R.layout.simple_list_item_1);
	}

	@Override
	protected void bindListViewContents(int layout) {
		setCursorContents(Event.getEvents(getIntent().getStringExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID)),
				Event.Title, layout);
	}
}
