/*
 * Shows one list row per component, titled by its getTitle, in the order the component map's
 * values iterate. A tap casts the chosen component to QPComponent and starts the intent it gives
 * for its main view. mComponents and the adapter's titles are filled in the same loop, so a row's
 * position is also its component's index in mComponents.
 */
package com.dralatix.shrm2015;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPSnapEvent;

import java.util.ArrayList;

/**
 * The start: lists the app's components by title; a tap opens the component's main view.
 */
public class LauncherActivity extends ListActivity {

	private final ArrayList<QMComponent> mComponents = new ArrayList<QMComponent>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mComponents.addAll(QPSnapEvent.getInstance().getQPComponentsByName().values());
		ArrayList<String> titles = new ArrayList<String>();
		for (QMComponent component : mComponents) {
			titles.add(component.getTitle());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes mComponents directly, which holds only because the titles were
		// built in the same order; a component that is not a QPComponent makes the cast throw.
		startActivity(((QPComponent) mComponents.get(position)).getMainViewIntent(this));
	}
}
