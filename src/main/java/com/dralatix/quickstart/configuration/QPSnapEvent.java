/*
 * Builds the component map once from three parallel string arrays in resources, keyed by component
 * name and kept in resource order.
 */
package com.dralatix.quickstart.configuration;

import android.content.res.Resources;

import com.dralatix.shrm2015.R;

import java.util.LinkedHashMap;

/**
 * The conference event's configuration: its components, in order, as the app's settings list
 * them.
 */
public class QPSnapEvent {

	private static QPSnapEvent sInstance;
	private final LinkedHashMap<String, QMComponent> mComponents = new LinkedHashMap<String, QMComponent>();

	private QPSnapEvent(Resources resources) {
		String[] names = resources.getStringArray(R.array.component_names);
		String[] titles = resources.getStringArray(R.array.component_titles);
		String[] views = resources.getStringArray(R.array.component_views);
		for (int i = 0; i < names.length; i++) {
			// titles and views must be at least as long as names; a repeated name replaces the
			// earlier component but keeps its place.
			mComponents.put(names[i], new QPComponent(titles[i], i, views[i]));
		}
	}

	public static synchronized QPSnapEvent getInstance() {
		if (sInstance == null) {
			// Globals.context must be set before the first call.
			sInstance = new QPSnapEvent(Globals.context.getResources());
		}
		return sInstance;
	}

	public LinkedHashMap<String, QMComponent> getQPComponentsByName() {
		return mComponents;
	}
}
