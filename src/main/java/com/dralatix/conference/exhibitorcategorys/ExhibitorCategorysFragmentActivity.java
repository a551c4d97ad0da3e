/*
 * Hosts an ExhibitorCategorysListFragment in the generic fragment container and passes its own
 * intent extras to it as the fragment's arguments. A category id in those extras makes the
 * fragment list that category's children. Its search action opens the exhibitor search screen
 * instead.
 */
package com.dralatix.conference.exhibitorcategorys;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dralatix.qmactivity.QMActionBarFragmentActivity;
import com.dralatix.shrm2015.R;

public class ExhibitorCategorysFragmentActivity extends
		QMActionBarFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.generic_fragment);
	    setupActivity();
	    bindContents();
		styleViews();
	}
	@Override
	protected void styleViews() {
	}
	@Override
	protected void bindContents() {
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction fTransaction = fManager.beginTransaction();
		ExhibitorCategorysListFragment frag = new ExhibitorCategorysListFragment();
		// Passing the extras through lets the fragment's click handler read the same parent id
		// from getArguments that getLoaderContents reads from the activity intent.
		frag.setArguments(getIntent().getExtras());
		fTransaction.add(R.id.genericListFragment, frag);
		fTransaction.commit();
	}
	@Override
	public void refresh(){
	}
	@Override
	protected void launchSearchView(){
		Bundle b = new Bundle();
		// Analytics for the search screen are reported under "Search" and not under this
		// component.
		b.putString("component_name_analytics_override", "Search");
    	launchDetailsActivity(b, "ExhibitorSearch");
    }
}
