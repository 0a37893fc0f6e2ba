/*
 * Single-tap listener for the photo viewer. Each confirmed tap hides the nav bar if it is showing,
 * and shows it otherwise.
 */
package com.quamerio.base.utilities;

import android.view.View;

/**
 * Function：On click show and hide the menu bar listener
 */
final class SingleTapToggleListener implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener {

	final OpenPhotoActivity activity;

	SingleTapToggleListener(OpenPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSingleTapConfirmed() {
		activity.navBar.setVisibility((activity.navBar.isShown()) ? View.GONE : View.VISIBLE);
	}
}
