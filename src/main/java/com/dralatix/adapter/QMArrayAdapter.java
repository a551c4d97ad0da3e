/*
 * Builds each list row as a vertical container that holds an optional group header above a row
 * inflated from the given layout. getView asks subclasses for the header id and header text of a
 * position, and has bindViews fill the row. A header is added only where a new group starts and
 * its text is not empty.
 */
package com.dralatix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.shrm2015.R;

import java.util.ArrayList;

/**
 * Shows each item of a list in the given row layout, filled by bindViews. A row whose header id
 * differs from the row before it starts a group, under a header with getHeaderViewText; an empty
 * text shows no header.
 */
public abstract class QMArrayAdapter<T> extends ArrayAdapter<T> {

	protected ArrayList<T> qList;
	private final int mRowResourceId;

	public QMArrayAdapter(Context context, int rowResourceId, ArrayList<T> list) {
		super(context, rowResourceId, list);
		qList = list;
		mRowResourceId = rowResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		LinearLayout view = new LinearLayout(getContext());
		view.setOrientation(LinearLayout.VERTICAL);
		String headerText = getHeaderViewText(position);
		// Position 0 always starts a group; a later row starts one only when its header id differs
		// from the previous row's, so ids 5, 5, 7 put headers above rows 0 and 2 only.
		if ((position == 0 || getHeaderId(position) != getHeaderId(position - 1))
				&& !TextUtils.isEmpty(headerText)) {
			View header = inflater.inflate(R.layout.header_row, view, false);
			((TextView) header.findViewById(R.id.headerTextView)).setText(headerText);
			view.addView(header);
		}
		View row = inflater.inflate(mRowResourceId, view, false);
		bindViews(row, position);
		view.addView(row);
		return view;
	}

	protected abstract void bindViews(View view, int position);

	public abstract long getHeaderId(int position);

	protected abstract String getHeaderViewText(int position);
}
