/*
 * Pairs a display title with an optional category, so header-like rows and category rows can share
 * one list.
 */
package com.dralatix.conference.exhibitorcategorys;

import com.dralatix.quickstart.model.ExhibitorCategory;

/**
 * A row of the category list: a category, or a titled row with none.
 */
public class ExhibitorCategoryRow {

	private final String mTitle;
	private final ExhibitorCategory mTrack;

	public ExhibitorCategoryRow(String title, ExhibitorCategory track) {
		mTitle = title;
		mTrack = track;
	}

	public ExhibitorCategoryRow(ExhibitorCategory track) {
		// Takes the title from the category's Title column, so track must not be null here.
		this(track.getString(ExhibitorCategory.Title), track);
	}

	public String getTitle() {
		return mTitle;
	}

	public ExhibitorCategory getTrack() {
		return mTrack;
	}
}
