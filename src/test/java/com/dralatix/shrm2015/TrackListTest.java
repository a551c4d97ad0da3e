/*
 * Opens the Tracks component's main view, an ExhibitorCategorysActivity, over three tracks and
 * three events, and follows its two kinds of row into EventsActivity. The list is expected to show
 * a Full Schedule row, a Tracks text, then the active tracks by sortOrder. Row 0 opens every event
 * and a track row opens only that track's events, both ordered by start time.
 */
package com.dralatix.shrm2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.events.EventsActivity;
import com.dralatix.conference.exhibitorcategorys.ExhibitorCategorysActivity;
import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.shrm2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {

	/**
	 * Looks the component up by name and asks it for its main-view intent with the context from
	 * Globals; the cast assumes a QPComponent.
	 */
	private static Intent mainView(String component) {
		return ((QPComponent) QMComponent.getComponentByName(component)).getMainViewIntent(Globals.context);
	}

	@Test
	public void listsActiveTracksUnderTwoHeadersAndTapsOpenTheirEvents() {
		TestData.insert("Tracks", "trackId", "t2", "title", "Workshops", "sortOrder", "2");
		TestData.insert("Tracks", "trackId", "t1", "title", "Keynotes", "sortOrder", "1");
		// Cancelled has the lowest sortOrder but is inactive, so it must not appear. Events are
		// inserted out of time order so the lists show sorting.
		TestData.insert("Tracks", "trackId", "t3", "title", "Cancelled", "sortOrder", "0", "qmActive", "0");
		TestData.insert("Events", "trackId", "t2", "title", "Writing", "startTime", "10:00");
		TestData.insert("Events", "trackId", "t1", "title", "Opening", "startTime", "09:00");
		TestData.insert("Events", "trackId", "t2", "title", "Reading", "startTime", "09:30");

		ExhibitorCategorysActivity activity = Robolectric.buildActivity(ExhibitorCategorysActivity.class,
				mainView("Tracks")).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Keynotes precedes Workshops by sortOrder, not insertion order. Here each text is its own
		// row, so Workshops is row 3.
		assertEquals(Arrays.asList("Full Schedule", "Tracks", "Keynotes", "Workshops"), TestData.texts(list));

		// Row 0 opens the full schedule, titled by an extra, with no track id, listing every event
		// by start time.
		list.performItemClick(null, 0, -1);
		Intent schedule = shadowOf(activity).getNextStartedActivity();
		assertEquals(EventsActivity.class.getName(), schedule.getComponent().getClassName());
		assertEquals("Full Schedule", schedule.getStringExtra("activity_title"));
		assertNull(schedule.getStringExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID));
		EventsActivity all = Robolectric.buildActivity(EventsActivity.class, schedule).setup().get();
		assertEquals(Arrays.asList("Opening", "Reading", "Writing"),
				TestData.texts((ListView) all.findViewById(R.id.listView)));

		// The click passes the adapter's own id for row 3, as a real tap would.
		list.performItemClick(null, 3, list.getAdapter().getItemId(3));
		Intent track = shadowOf(activity).getNextStartedActivity();
		assertEquals("t2", track.getStringExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID));
		assertEquals("Workshops", track.getStringExtra("activity_title"));
		// A track tap reports an analytics event whose text starts with the track title.
		assertTrue(ShadowLog.getLogsForTag("QuickAnalytics").stream().anyMatch(l -> l.msg.startsWith("Workshops")));
		EventsActivity events = Robolectric.buildActivity(EventsActivity.class, track).setup().get();
		assertEquals("Workshops", events.getTitle().toString());
		// Only t2's events appear: Reading at 09:30 comes before Writing at 10:00, though it was
		// inserted after.
		assertEquals(Arrays.asList("Reading", "Writing"), TestData.texts((ListView) events.findViewById(R.id.listView)));
	}
}
