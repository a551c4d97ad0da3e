/*
 * Binds track rows from a cursor, showing each track's title as a single line with the subtitle
 * hidden. bindContents wraps the current cursor row in a Track and fills the row. styleContents
 * then colours and sizes the title view that the most recent bind stored in mTrackTextView.
 */
package com.dralatix.conference.exhibitorcategorys.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.qmstylesheet.QMDefaultStyleSheet;
import com.dralatix.quickstart.model.Track;
import com.dralatix.shrm2015.R;
import com.dralatix.utility.TextUtility;

public class ExhibitorCategorysRowCursorAdapter extends QMCursorAdapter {

	private TextView mTrackTextView;
	private final LayoutInflater mInflater;
	private int layout;

	@SuppressWarnings("deprecation")
	public ExhibitorCategorysRowCursorAdapter(Context context, Cursor c, int layout) {
		// The final argument is passed through to the base cursor adapter.
		super(context, c, layout, true);
		mInflater = LayoutInflater.from(context);
		this.layout = layout;
		
	}

	@Override
	protected void bindContents(View view, Context context, Cursor cursor) {
		// The Track reads from the cursor at its current position, which the adapter has already
		// moved to this row.
		Track track = new Track(cursor);
		mTrackTextView = (TextView) view.findViewById(R.id.listSubtitleRowTitle);
		TextUtility.setText(mTrackTextView, track.getString("title"));
		TextView subTitle = (TextView) view.findViewById(R.id.listSubtitleRowSubtitle);
		TextUtility.setViewVisibility(subTitle, View.GONE);
	}

	/**
	 * Styles whichever title view the last bindContents call stored, so it is meaningful only
	 * after a bind.
	 */
	@Override
	protected void styleContents() {
		TextUtility.setTextColor(mTrackTextView, QMDefaultStyleSheet.getPrimaryColor());
		TextUtility.setTextSize(mTrackTextView, QMDefaultStyleSheet.getDefaultTextSize());
	}

}
