/*
 * List fragment that loads its data off the main thread with a loader and then shows it.
 * onActivityCreated gathers the context, list, component and helper before starting loader 0. The
 * loader calls getLoaderContents in the background. On delivery, the fragment stores a fresh
 * adapter in the helper and hands the data to onLoaderFinish.
 */
package com.dralatix.qmactivity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.quickstart.configuration.QMComponent;

/**
 * A list that a loader fills: getLoaderContents runs off the main thread, then the helper holds
 * the adapter made by createListAdapter and onLoaderFinish shows it. The fragment's component is
 * the one its component_index argument names.
 */
public abstract class QMListLoaderFragment<A extends ListAdapter, D> extends ListFragment
		implements LoaderManager.LoaderCallbacks<D> {

	protected Cursor mCursor;
	protected LoaderAdapterHelper<A, D> mLoaderHelper;
	protected ListView mListView;
	protected Context mContext;
	protected QMComponent qComponent;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		mListView = getListView();
		// The arguments bundle must be set; a missing component_index reads as 0, the first
		// component.
		qComponent = QMComponent.getComponentByIndex(getArguments().getInt("component_index"));
		// The helper must exist before initLoader, since onLoadFinished writes the new adapter
		// into it.
		mLoaderHelper = getLoaderHelper();
		styleViews();
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<D> onCreateLoader(int id, Bundle args) {
		return new AsyncTaskLoader<D>(mContext) {
			@Override
			protected void onStartLoading() {
				// No result is kept, so every start of the loader, such as returning to the
				// fragment, loads the data again.
				forceLoad();
			}

			@Override
			public D loadInBackground() {
				return getLoaderContents();
			}
		};
	}

	@Override
	public void onLoadFinished(Loader<D> loader, D data) {
		mLoaderHelper.setAdapter(createListAdapter(data));
		onLoaderFinish(data);
	}

	@Override
	public void onLoaderReset(Loader<D> loader) {
	}

	protected void setListAdapter(A adapter, String emptyText) {
		// Sets the empty text before the adapter so the text is in place once the list is shown.
		setEmptyText(emptyText);
		setListAdapter(adapter);
	}

	public abstract D getLoaderContents();

	protected abstract LoaderAdapterHelper<A, D> getLoaderHelper();

	protected abstract A createListAdapter(D data);

	protected abstract void onLoaderFinish(D data);

	protected abstract int getRowLayout();

	protected abstract AdapterView.OnItemClickListener getOnItemClickListener();

	protected abstract void styleViews();
}
