/*
 * Represents a configured component and looks components up in QPSnapEvent's ordered map.
 */
package com.dralatix.quickstart.configuration;

import java.util.ArrayList;

/**
 * One component of the app, such as Exhibitors or Tracks, with its title and its index among the
 * app's components.
 */
public class QMComponent {

	private final String mTitle;
	private final int mIndex;

	public QMComponent(String title, int index) {
		mTitle = title;
		mIndex = index;
	}

	public static QMComponent getComponentByName(String name) {
		return QPSnapEvent.getInstance().getQPComponentsByName().get(name);
	}

	public static QMComponent getComponentByIndex(int index) {
		// Copies the map's values in insertion order, which QPSnapEvent builds by index, so index
		// 2 is the third configured component; an index past the end throws.
		return new ArrayList<QMComponent>(QPSnapEvent.getInstance().getQPComponentsByName().values()).get(index);
	}

	public String getTitle() {
		return mTitle;
	}

	public int getComponentIndex() {
		return mIndex;
	}
}
