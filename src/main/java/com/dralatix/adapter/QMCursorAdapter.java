/*
 * Adapts a cursor to list rows: newView inflates the layout given at construction for each new row
 * view, and bindView, called for every row shown, has subclasses fill it with bindContents and
 * then apply styleContents.
 */
package com.dralatix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * Shows each row of a cursor in the given row layout: bindContents fills it, then styleContents
 * styles it.
 */
public abstract class QMCursorAdapter extends CursorAdapter {

	private final int mLayout;

	@SuppressWarnings("deprecation")
	public QMCursorAdapter(Context context, Cursor c, int layout, boolean autoRequery) {
		super(context, c, autoRequery);
		mLayout = layout;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(mLayout, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Contents are bound before styling so that styleContents works on views that already hold
		// this row's values.
		bindContents(view, context, cursor);
		styleContents();
	}

	protected abstract void bindContents(View view, Context context, Cursor cursor);

	protected abstract void styleContents();
}
