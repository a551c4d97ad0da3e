/*
 * Drives the exhibitor screens through Robolectric over a fixed set of categories and exhibitors.
 * It covers the category list, the sub-list of a parent category, the exhibitor lists they open,
 * destroying the screen before its list loads, and the search action. Each step taps a row or menu
 * item, takes the intent the activity started and builds the next activity from it, so each
 * screen's extras are checked along the way. loadedTexts polls for the category fragment's
 * adapter, while the exhibitor lists are read as soon as setup returns.
 */
package com.dralatix.shrm2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.exhibitor.ExhibitorSearchActivity;
import com.dralatix.conference.exhibitor.ExhibitorsFragmentActivity;
import com.dralatix.conference.exhibitorcategorys.ExhibitorCategorysFragmentActivity;
import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QPComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorScreensTest {

	/**
	 * Runs before each test. Apparel precedes Food by sortOrder, Old is inactive, and Snacks and
	 * Drinks are children of Food. Only Snacks has linked exhibitors, Zest Chips and Acme Crisps,
	 * and Acme Shirts has no category at all.
	 */
	@Before
	public void insertCategoriesAndExhibitors() {
		TestData.insert("ExhibitorCategorys", "exhibitorCategoryId", "food", "category", "Food", "sortOrder", "2");
		TestData.insert("ExhibitorCategorys", "exhibitorCategoryId", "wear", "category", "Apparel", "sortOrder", "1");
		TestData.insert("ExhibitorCategorys", "exhibitorCategoryId", "old", "category", "Old", "qmActive", "0");
		TestData.insert("ExhibitorCategorys", "exhibitorCategoryId", "snack", "category", "Snacks", "parentID", "food");
		TestData.insert("ExhibitorCategorys", "exhibitorCategoryId", "drink", "category", "Drinks", "parentID", "food");
		TestData.insert("Exhibitors", "exhibitorId", "e1", "company", "Zest Chips");
		TestData.insert("Exhibitors", "exhibitorId", "e2", "company", "Acme Crisps");
		TestData.insert("Exhibitors", "exhibitorId", "e3", "company", "Acme Shirts");
		TestData.insert("ExhibitorCategoryLinks", "exhibitorId", "e1", "exhibitorCategoryId", "snack");
		TestData.insert("ExhibitorCategoryLinks", "exhibitorId", "e2", "exhibitorCategoryId", "snack");
	}

	private static List<String> loadedTexts(Activity activity) {
		ListFragment fragment = (ListFragment) ((ExhibitorCategorysFragmentActivity) activity)
				.getSupportFragmentManager().findFragmentById(R.id.genericListFragment);
		// Up to 500 rounds of a 10 ms sleep, about five seconds. Each round runs the main looper's
		// pending tasks so a result posted there can set the adapter. On timeout the list is read
		// anyway.
		for (int i = 0; i < 500 && fragment.getListAdapter() == null; i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper();
		}
		return TestData.texts(fragment.getListView());
	}

	private static Intent tap(Activity activity, int position) {
		ListFragment fragment = (ListFragment) ((ExhibitorCategorysFragmentActivity) activity)
				.getSupportFragmentManager().findFragmentById(R.id.genericListFragment);
		// The click goes through the list's item click listener, which a ListFragment routes to
		// its onListItemClick.
		fragment.getListView().performItemClick(null, position, position);
		// Takes the intent off the shadow's queue of started activities, so each tap's intent is
		// read once; it is null if the tap started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void categoriesListAndItsTapsOpenSubListsAndExhibitors() {
		Intent start = ((QPComponent) QMComponent.getComponentByName("Exhibitors")).getMainViewIntent(Globals.context);
		Activity top = Robolectric.buildActivity(ExhibitorCategorysFragmentActivity.class, start).setup().get();
		// Old is left out as inactive, and Snacks and Drinks as children. Apparel precedes Food by
		// sortOrder, after the All Exhibitors and Tracks texts.
		assertEquals(Arrays.asList("All Exhibitors", "Tracks", "Apparel", "Food"), loadedTexts(top));

		// Row 0 opens the unfiltered exhibitor list titled Exhibitors. It is sorted by company and
		// includes Acme Shirts, which has no category.
		Intent all = tap(top, 0);
		assertEquals(ExhibitorsFragmentActivity.class.getName(), all.getComponent().getClassName());
		assertEquals("Exhibitors", all.getStringExtra("activity_title"));
		Activity allList = Robolectric.buildActivity(ExhibitorsFragmentActivity.class, all).setup().get();
		assertEquals(Arrays.asList("Acme Crisps", "Acme Shirts", "Zest Chips"),
				TestData.texts((ListView) allList.findViewById(R.id.listView)));

		// Row positions differ from text positions here. The expectations put All Exhibitors and
		// Tracks in row 0, so Apparel is row 1 and Food is row 2.
		Intent food = tap(top, 2);
		assertEquals(ExhibitorCategorysFragmentActivity.class.getName(), food.getComponent().getClassName());
		assertEquals("food", food.getStringExtra(QMBundleKeys.EVENT_TRACKS_TRACK_ID));
		// A parent category reopens the category screen. It passes its id under the track-id key
		// and the Exhibitors component's index 0.
		assertEquals(0, food.getIntExtra("component_index", -1));
		Activity sub = Robolectric.buildActivity(ExhibitorCategorysFragmentActivity.class, food).setup().get();
		assertEquals("Food", sub.getTitle().toString());
		// The sub-list keeps the two leading texts and lists only Snacks. Drinks, which has no
		// linked exhibitor, is not expected.
		assertEquals(Arrays.asList("All Exhibitors", "Tracks", "Snacks"), loadedTexts(sub));

		// Row 1 of the sub-list is Snacks, a leaf, so the exhibitor list opens titled with the
		// category and filtered to its two linked exhibitors.
		Intent snacks = tap(sub, 1);
		assertEquals(ExhibitorsFragmentActivity.class.getName(), snacks.getComponent().getClassName());
		Activity exhibitors = Robolectric.buildActivity(ExhibitorsFragmentActivity.class, snacks).setup().get();
		assertEquals("Snacks", exhibitors.getTitle().toString());
		assertEquals(Arrays.asList("Acme Crisps", "Zest Chips"),
				TestData.texts((ListView) exhibitors.findViewById(R.id.listView)));
	}

	@Test
	public void leavingTheCategoriesBeforeTheirFirstLoadClosesTheScreen() {
		Intent start = ((QPComponent) QMComponent.getComponentByName("Exhibitors")).getMainViewIntent(Globals.context);
		ActivityController<ExhibitorCategorysFragmentActivity> controller =
				Robolectric.buildActivity(ExhibitorCategorysFragmentActivity.class, start).create();
		controller.get().getSupportFragmentManager().executePendingTransactions();
		controller.destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void searchActionOpensTheExhibitorSearchWhichListsMatches() {
		Intent start = ((QPComponent) QMComponent.getComponentByName("Exhibitors")).getMainViewIntent(Globals.context);
		Activity categories = Robolectric.buildActivity(ExhibitorCategorysFragmentActivity.class, start).setup().get();
		// Menu item id 1 is expected to be the search action, and the assertion requires the click
		// to be handled.
		assertTrue(shadowOf(categories).clickMenuItem(1));
		Intent search = shadowOf(categories).getNextStartedActivity();
		// The started intent is matched through the package manager rather than read from its
		// component, so it need not name its class.
		assertEquals(ExhibitorSearchActivity.class.getName(),
				categories.getPackageManager().resolveActivity(search, 0).activityInfo.name);

		Activity screen = Robolectric.buildActivity(ExhibitorSearchActivity.class, search).setup().get();
		// Opening the search reports an analytics event whose text starts with Search. The
		// QuickAnalytics class used here writes it to the log, where ShadowLog captures it.
		assertTrue(ShadowLog.getLogsForTag("QuickAnalytics").stream().anyMatch(l -> l.msg.startsWith("Search")));
		((EditText) screen.findViewById(R.id.searchText)).setText("acme");
		// Typing filters the list at once, ignoring case, and drops Zest Chips.
		assertEquals(Arrays.asList("Acme Crisps", "Acme Shirts"),
				TestData.texts((ListView) screen.findViewById(R.id.listView)));
	}
}
