/*
 * Static helpers that apply text, color, size, typeface style or visibility to a view and do
 * nothing when the view is null, so callers can pass views a layout may lack.
 */
package com.dralatix.utility;

import android.view.View;
import android.widget.TextView;

/**
 * Setters for views that may be missing: a null view is left alone.
 */
public class TextUtility {

	public static void setText(TextView view, String text) {
		if (view != null) view.setText(text);
	}

	public static void setTextColor(TextView view, int color) {
		if (view != null) view.setTextColor(color);
	}

	public static void setTextSize(TextView view, float size) {
		if (view != null) view.setTextSize(size);
	}

	public static void setTextStyle(TextView view, float size, int color, int style) {
		setTextSize(view, size);
		setTextColor(view, color);
		// A null typeface keeps the default family and applies only the given style.
		if (view != null) view.setTypeface(null, style);
	}

	public static void setViewVisibility(View view, int visibility) {
		if (view != null) view.setVisibility(visibility);
	}
}
