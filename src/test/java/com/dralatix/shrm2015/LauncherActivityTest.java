/*
 * Checks that the launcher lists the three components by title, in map order. Tapping Tracks, row
 * 1, must start ExhibitorCategorysActivity with that row's component_index.
 */
package com.dralatix.shrm2015;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dralatix.conference.exhibitorcategorys.ExhibitorCategorysActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	@Test
	public void listsTheComponentsAndATapOpensItsMainView() {
		LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
		ListView list = activity.getListView();
		assertEquals(Arrays.asList("Exhibitors", "Tracks", "Events"), TestData.texts(list));

		// Position and id are both 1. Tracks' main view is the same activity class TrackListTest
		// drives.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExhibitorCategorysActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("component_index", -1));
	}
}
