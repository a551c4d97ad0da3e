/*
 * Binds ExhibitorCategoryRow items to subtitle rows and groups them under sticky headers. A row
 * with no category, the "All Exhibitors" entry, is drawn bold in the primary colour with no arrow.
 * A real category is drawn in the secondary colour with an arrow. The header id and the header
 * text both follow that same null check, so the two kinds of row fall into separate sections.
 */
package com.dralatix.conference.exhibitorcategorys.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.adapter.QMArrayAdapter;
import com.dralatix.conference.exhibitorcategorys.ExhibitorCategoryRow;
import com.dralatix.qmstylesheet.QMDefaultStyleSheet;
import com.dralatix.quickstart.model.ExhibitorCategory;
import com.dralatix.shrm2015.R;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

public class ExhibitorCategorysRowArrayAdapter extends QMArrayAdapter {

	private TextView mTrackTextView;
	private ImageView mRowArrowIV;

	public ExhibitorCategorysRowArrayAdapter(Context context, int rowResourceId,
			ArrayList list) {
		super(context, rowResourceId, list);
	}
	
	@Override
	protected void bindViews(View view, int position) {
		// Text and arrow views are looked up again on every bind, because the row view passed in
		// may be one recycled from another position.
		ExhibitorCategoryRow qExhibitorCategoryRow = (ExhibitorCategoryRow)qList.get(position);
		mTrackTextView = (TextView) view.findViewById(R.id.listSubtitleRowTitle);
        mRowArrowIV = (ImageView)view.findViewById(R.id.rowArrow); 
		// Both branches set style and arrow visibility explicitly, so a recycled view never keeps
		// the other branch's look.
		if(qExhibitorCategoryRow.getTrack() == null){
			TextUtility.setTextStyle(mTrackTextView, QMDefaultStyleSheet.getDefaultTextSize()+2,
					QMDefaultStyleSheet.getPrimaryColor(), Typeface.BOLD);
			TextUtility.setText(mTrackTextView, qExhibitorCategoryRow.getTitle());
			TextUtility.setViewVisibility(mRowArrowIV, View.GONE);
		} else {
			ExhibitorCategory qTrack = qExhibitorCategoryRow.getTrack();
			TextUtility.setTextStyle(mTrackTextView, QMDefaultStyleSheet.getDefaultTextSize()+2,
					QMDefaultStyleSheet.getSecondaryColor(), Typeface.NORMAL);
			// The label comes from the category's "category" field, not from the row's title.
			TextUtility.setText(mTrackTextView, qTrack.getString("category"));
			TextUtility.setViewVisibility(mRowArrowIV, View.VISIBLE);
		}
		TextView subTitle = (TextView) view.findViewById(R.id.listSubtitleRowSubtitle);
		// Subtitles are always hidden; these rows show a single line.
		TextUtility.setViewVisibility(subTitle, View.GONE);
	}
	@Override
	public long getHeaderId(int position) {
		ExhibitorCategoryRow qExhibitorCategoryRow = (ExhibitorCategoryRow)qList.get(position);
		// Rows [All Exhibitors, A, B] get header ids 0, 1, 1, so the synthetic row forms one
		// section and every category shares a second.
		return qExhibitorCategoryRow.getTrack() != null ? 1 : 0;
	}
	@Override
	protected String getHeaderViewText(int position) {
		ExhibitorCategoryRow qExhibitorCategoryRow = (ExhibitorCategoryRow)qList.get(position);
		// Only the category section is labelled, with "Tracks"; the synthetic row's header text is
		// empty.
		return qExhibitorCategoryRow.getTrack() != null ? "Tracks" : "";
	}

}
