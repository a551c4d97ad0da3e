/*
 * Fixed style values; the colours are packed ARGB ints as Android views take them.
 */
package com.dralatix.qmstylesheet;

/**
 * The app's colours and text size.
 */
public class QMDefaultStyleSheet {

	public static int getPrimaryColor() {
		return 0xFF1A4D80;
	}

	public static int getSecondaryColor() {
		return 0xFF333333;
	}

	/** In sp. */
	public static int getDefaultTextSize() {
		return 16;
	}
}
