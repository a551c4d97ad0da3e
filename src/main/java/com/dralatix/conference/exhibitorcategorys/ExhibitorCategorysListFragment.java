/*
 * Loads exhibitor categories into a list that begins with a synthetic "All Exhibitors" row and
 * sends taps either deeper into the category tree or to the exhibitor list. getLoaderContents
 * picks top-level or child categories by the parent id in the activity's extras. It stores the
 * rows in listOfTracks, which the click handler reads by position and onDestroy walks to
 * invalidate each loaded category.
 */
package com.dralatix.conference.exhibitorcategorys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMArrayAdapter;
import com.dralatix.analytics.QuickAnalytics;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.exhibitor.ExhibitorsFragmentActivity;
import com.dralatix.conference.exhibitorcategorys.adapter.ExhibitorCategorysRowArrayAdapter;
import com.dralatix.core.loader.helper.ArrayLoaderHelperImpl;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.qmactivity.QMListLoaderFragment;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.model.ExhibitorCategory;
import com.dralatix.shrm2015.R;

import java.util.ArrayList;

public class ExhibitorCategorysListFragment extends QMListLoaderFragment<QMArrayAdapter<?>, ArrayList<?>>{
	/**
	 * Shares the rows of the most recent load with the click handler and onDestroy, so positions
	 * map one to one onto adapter rows.
	 */
	private ArrayList<ExhibitorCategoryRow> listOfTracks = new ArrayList<ExhibitorCategoryRow>();
	
	@Override
	protected int getRowLayout(){
		return R.layout.list_subtitle_row;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ArrayList getLoaderContents() {
		ArrayList<ExhibitorCategoryRow> resultList = new ArrayList<ExhibitorCategoryRow>();
		String allExhibitorsTitle = "All Exhibitors";
		// The null category marks the synthetic row; the row adapter and the click handler both
		// treat it as "All Exhibitors".
		ExhibitorCategoryRow allExhibitorsRow = new ExhibitorCategoryRow(allExhibitorsTitle,null);
		resultList.add(allExhibitorsRow);
		// An empty default means top level: no id gives all categories, and an id gives only that
		// category's children.
		String parentCategoryId = getActivity().getIntent().getExtras().getString(QMBundleKeys.EVENT_TRACKS_TRACK_ID, "");
		
		if(parentCategoryId.equalsIgnoreCase("")){
			mCursor = ExhibitorCategory.getAllExhibitorCategorys();
		}else{
			mCursor = ExhibitorCategory.getChildExhibitorCategorys(parentCategoryId);
		}
		// Each cursor index becomes one row after the synthetic one, so a cursor of 3 categories
		// yields 4 rows.
		for(int i = 0; i < mCursor.getCount(); i++){
			ExhibitorCategory qTrack  = new ExhibitorCategory(mCursor, i);
			ExhibitorCategoryRow qExhibitorCategoryRow = new ExhibitorCategoryRow(qTrack);
			resultList.add(qExhibitorCategoryRow);
		}
		listOfTracks = resultList;
		return resultList;
	}
	
	@Override
	protected LoaderAdapterHelper<QMArrayAdapter<?>, ArrayList<?>> getLoaderHelper() {
		return new ArrayLoaderHelperImpl<>();
	}
	
	@Override
	protected void onLoaderFinish(ArrayList data) {
		setListAdapter(mLoaderHelper.getAdapter(), "");
		mListView.setOnItemClickListener(getOnItemClickListener());
	}
	
	@Override
    protected QMArrayAdapter createListAdapter(ArrayList data){
		return new ExhibitorCategorysRowArrayAdapter(mContext, getRowLayout(), data);
	}
	
	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView < ?> adapter, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, ExhibitorsFragmentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("component_index", qComponent.getComponentIndex());
				// Position indexes listOfTracks, the same list the adapter shows; position 0 is
				// always the synthetic row.
				ExhibitorCategoryRow qExhibitorCategoryRow = listOfTracks.get(position);
				
				// skip the category lookup if "all exhibitors" is clicked
				if(position == 0){
					bundle.putString("activity_title", QMComponent.getComponentByName("Exhibitors").getTitle());
				} else {
					
					// At top level (no parent id) a tap reopens this category screen with the
					// tapped id, so the next screen lists its children. One level down, a tap
					// opens the exhibitor list for that category.
					if(getArguments().getString(QMBundleKeys.EVENT_TRACKS_TRACK_ID, "").equalsIgnoreCase("")){
						//if its top level create a sub list
						intent = new Intent(mContext, ExhibitorCategorysFragmentActivity.class);
					} else {
						intent = new Intent(mContext, ExhibitorsFragmentActivity.class);
					}
					ExhibitorCategory track = qExhibitorCategoryRow.getTrack();
					bundle.putString(QMBundleKeys.EVENT_TRACKS_TRACK_ID, track.getObjectId());
					bundle.putString("activity_title", track.getString(ExhibitorCategory.Title));
					QuickAnalytics.reportEvent(track.getString(ExhibitorCategory.Title), "");
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
		};
	}
	@Override
	protected void styleViews() {
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The synthetic row carries no category and is skipped.
		for(ExhibitorCategoryRow row : listOfTracks){
			if(row.getTrack() != null){
				row.getTrack().invalidate();
			}
		}
	}

}
