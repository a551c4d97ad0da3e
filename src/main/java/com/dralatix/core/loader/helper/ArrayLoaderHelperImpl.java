/*
 * Stores the array adapter that a loader fragment shows its list through; getAdapter returns null
 * until setAdapter is first called.
 */
package com.dralatix.core.loader.helper;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The helper of a loader that loads a list into an array adapter.
 */
public class ArrayLoaderHelperImpl<A extends ArrayAdapter<?>, D extends List<?>> implements LoaderAdapterHelper<A, D> {

	private A mAdapter;

	@Override
	public A getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(A adapter) {
		mAdapter = adapter;
	}
}
