/*
 * Base screen that applies a title and reports its opening from intent extras in setupActivity,
 * which subclasses call after setContentView. It offers empty hooks for subclasses. It adds a
 * search menu item only when some subclass declares launchSearchView, and selecting that item
 * calls it.
 */
package com.dralatix.qmactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dralatix.analytics.QuickAnalytics;

/**
 * A screen with the action bar. Its intent may carry activity_title, the screen's title, and
 * component_name_analytics_override, the name its opening is reported under (else its title).
 * Screens that override launchSearchView get a search action.
 */
public abstract class QMActionBarFragmentActivity extends FragmentActivity {

	private static final int SEARCH_ITEM = 1;

	protected void setupActivity() {
		Intent intent = getIntent();
		if (intent.hasExtra("activity_title")) {
			setTitle(intent.getStringExtra("activity_title"));
		}
		String name = intent.getStringExtra("component_name_analytics_override");
		// With neither extra set, the reported name is the title the activity already has, such as
		// its manifest label.
		QuickAnalytics.reportEvent(name != null ? name : String.valueOf(getTitle()), "");
	}

	protected void bindContents() {
	}

	protected void styleViews() {
	}

	public void refresh() {
	}

	protected void launchSearchView() {
	}

	/** Opens the screen that the app registers under name, with bundle as its extras. */
	protected void launchDetailsActivity(Bundle bundle, String name) {
		// The intent action is the package name plus "." plus name, and setPackage keeps it from
		// resolving to another app.
		startActivity(new Intent(getPackageName() + "." + name).setPackage(getPackageName())
				.putExtras(bundle));
	}

	private boolean hasSearchView() {
		// Walks from the runtime class up to, but not including, this class, so the empty
		// launchSearchView declared here never counts; getDeclaredMethod also finds protected
		// overrides.
		for (Class<?> c = getClass(); c != QMActionBarFragmentActivity.class; c = c.getSuperclass()) {
			try {
				c.getDeclaredMethod("launchSearchView");
				return true;
			} catch (NoSuchMethodException e) {
				// not in this class, look further up
			}
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (hasSearchView()) {
			menu.add(Menu.NONE, SEARCH_ITEM, Menu.NONE, "Search")
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != SEARCH_ITEM) {
			return super.onOptionsItemSelected(item);
		}
		launchSearchView();
		return true;
	}
}
