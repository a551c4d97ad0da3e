package com.dralatix.qmactivity;

import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dralatix.quickstart.configuration.QPSnapEvent;
import com.dralatix.shrm2015.R;

/**
 * A screen that shows a list, in the layout list_view_sticky. setRowContentView binds the list
 * with the given row layout.
 */
public abstract class QMListActivity extends QMActionBarFragmentActivity {

	protected ListView mListView;
	protected ImageView mBannerAdImageView;
	protected final QPSnapEvent qpSnapEvent = QPSnapEvent.getInstance();

	@Override
	protected void setupActivity() {
		super.setupActivity();
		mListView = (ListView) findViewById(R.id.listView);
	}

	protected void setBackground(int resId) {
		getWindow().setBackgroundDrawableResource(resId);
	}

	protected void setRowContentView(int layout) {
		bindListViewContents(layout);
	}

	/** Rows that open nothing have no listener. */
	public AdapterView.OnItemClickListener getItemClickListener() {
		return null;
	}

	protected abstract void bindListViewContents(int layout);
}
