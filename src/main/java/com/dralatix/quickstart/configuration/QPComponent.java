/*
 * Adds a main view class name to a component and builds the intent that opens it.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;

/**
 * A component that opens a screen of its own, its main view.
 */
public class QPComponent extends QMComponent {

	private final String mMainView;

	public QPComponent(String title, int index, String mainView) {
		super(title, index);
		mMainView = mainView;
	}

	/** Opens the main view, which learns its component from component_index. */
	public Intent getMainViewIntent(Context context) {
		// The class is resolved inside the caller's own package; the index lets
		// getComponentByIndex find this component again.
		return new Intent().setClassName(context, mMainView)
				.putExtra("component_index", getComponentIndex());
	}
}
