/*
 * Stand-in for the ad banners, an ad service that is not part of this project: it shows no ad
 * and only keeps whether it is rotating.
 */
package com.dralatix.conference.ad;

public class RotatingBannerAds {

	private boolean mRotating;

	public void startRotate() {
		mRotating = true;
	}

	public void stopRotate() {
		mRotating = false;
	}
}
