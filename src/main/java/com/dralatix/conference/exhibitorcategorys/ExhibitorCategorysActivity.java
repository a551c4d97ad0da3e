/*
 * Lists every track from a database cursor below two header rows, a "full schedule" link and a
 * non-selectable title row, and opens the events component when an entry is tapped. setupActivity
 * builds the headers, and bindListViewContents attaches a fresh cursor adapter and the click
 * listener. The activity owns mCursor and closes it both before rebinding and in onDestroy.
 */
package com.dralatix.conference.exhibitorcategorys;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.analytics.QuickAnalytics;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.ad.RotatingBannerAds;
import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.exhibitorcategorys.adapter.ExhibitorCategorysRowCursorAdapter;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMListActivity;
import com.dralatix.qmstylesheet.QMDefaultStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.model.Track;
import com.dralatix.shrm2015.R;

public class ExhibitorCategorysActivity extends QMListActivity {
	
	/**
	 * Owned by this activity: it is replaced on each bind and closed on rebind and on destroy, so
	 * the adapter never reads a closed cursor.
	 */
	private Cursor mCursor;
	private ExhibitorCategorysRowCursorAdapter cursorAdapter;
	private RotatingBannerAds mBanners;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view_sticky);
		// The banner view from the sticky list layout is hidden right away, so this screen shows
		// no banner ad.
		mBannerAdImageView = (ImageView)findViewById(R.id.mainBannerAd);
        mBannerAdImageView.setVisibility(View.GONE);
        setupActivity();
        setRowContentView(R.layout.list_subtitle_row);
		
	}
	
	@Override
	protected void setupActivity(){
		super.setupActivity();
		setBackground(R.drawable.bg_views_default);
		LayoutInflater inflater = getLayoutInflater();
		// First header, at list position 0: it reuses the generic row with its image hidden, so
		// only the primary-coloured "full schedule" label shows.
		View scheduleView = inflater.inflate(R.layout.generic_row,null);
		TextView tv = (TextView)scheduleView.findViewById(R.id.generic_text);
		tv.setText(L.getString(this, L.BUTTON_FULL_SCHEDULE, R.string.BUTTON_FULL_SCHEDULE));
		tv.setTextColor(QMDefaultStyleSheet.getPrimaryColor());
		tv.setPadding(0, 8, 2, 8);
		ImageView iv = (ImageView)scheduleView.findViewById(R.id.generic_image);
		iv.setVisibility(View.GONE);
		mListView.addHeaderView(scheduleView);
		
		// Second header, position 1, showing the title of the "Tracks" component. It is not
		// selectable, so it takes no clicks.
		View header = inflater.inflate(R.layout.header_row, null);
		TextView headTv = (TextView)header.findViewById(R.id.headerTextView);
		headTv.setText(QMComponent.getComponentByName("Tracks").getTitle());
		mListView.addHeaderView(header, null, false);
	}

	@Override
	public AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView < ?> adapter, View view,
					int position, long id) {
                // Every tap, header or track, goes to the events component's main screen; only the
                // extras differ.
                QPComponent qpEventsComponent = (QPComponent) qpSnapEvent.getQPComponentsByName()
                		.get(QPEventsComponent.getComponentName());
                Intent intent = qpEventsComponent.getMainViewIntent(ExhibitorCategorysActivity.this);
                Bundle bundle = new Bundle();
                //skip the track lookup if the full schedule row is clicked
                try{
	                // Position 0 is the schedule header, which has no track, so only a title is
	                // passed and the events screen gets no track id.
	                if(position == 0){
	                	bundle.putString("activity_title", L.getString(ExhibitorCategorysActivity.this, L.BUTTON_FULL_SCHEDULE, R.string.BUTTON_FULL_SCHEDULE));
	                	intent.putExtras(bundle);
	                }else{
						// Position 1 is the title header and is not selectable, so track rows
						// start at position 2; the click's row id selects the track.
						Track track = new Track(id);
						bundle.putString(QMBundleKeys.EVENT_TRACKS_TRACK_ID, track.getObjectId());
						bundle.putString("activity_title", track.getString("title"));
						intent.putExtras(bundle);
						QuickAnalytics.reportEvent(track.getString("title"), "");
						// The track is only needed to fill the bundle, so it is invalidated once
						// its id and title are copied.
						track.invalidate();
	                }
                }catch(Exception ex){
					// A failed lookup is only logged; the intent is still started below, with
					// whatever extras were already set.
					QL.with(this).d(ex.getMessage());
                }

                startActivity(intent);
			}
		};
	}

	@Override
	protected void bindListViewContents(int layout) {
		// Closing the previous cursor first stops it from leaking when the list is bound again.
		if(mCursor != null) mCursor.close();
		mCursor = Track.getAllTracks();
		cursorAdapter = new ExhibitorCategorysRowCursorAdapter(this, mCursor, layout);
		mListView.setAdapter(cursorAdapter);
		
		// The listener is set again on every bind, so it always sits on the list holding the
		// current adapter.
		mListView.setOnItemClickListener(getItemClickListener());
	}

	@Override
	protected void styleViews() {
	}
	@Override
	protected void bindContents(){
		
	}
	@Override
	protected void onStart(){
		super.onStart();
		// Banner rotation runs only while the activity is visible: it starts here and stops in
		// onStop, and nothing happens while mBanners is null.
		if(mBanners != null){
			mBanners.startRotate();
		}
	}
	@Override
	protected void onStop(){
		super.onStop();
		if(mBanners != null){
    		mBanners.stopRotate();
    	}
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Releases the cursor that the adapter last held.
		if(mCursor != null) mCursor.close();
	}
}
