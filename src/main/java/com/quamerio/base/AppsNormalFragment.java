/*
 * Screen type with a switch for the title bar's share button. The setters change fields that the
 * activity reads in refreshNavigation, so each visibility change redraws the bar at once when the
 * screen is attached.
 */
package com.quamerio.base;

import com.quamerio.base.utilities.AsyncImageLoader;

/**
 * A screen pushed on a root fragment's stack, created with that root as its parent.
 */
public class AppsNormalFragment extends AppsFragment {

	/** loads the pictures a screen needs besides its views (e.g. the share picture) */
	public AsyncImageLoader imageLoader = new AsyncImageLoader();

	public AppsNormalFragment() {
	}

	public AppsNormalFragment(AppsRootFragment parent, int type) {
		navigationFragment = parent;
	}

	/** Shows the title bar's share button while this screen is on top. */
	public void appsFragmentsetShareBtVisiable() {
		shareButtonShown = true;
		refreshNavigation();
	}

	/**
	 * Only stores the listener. The activity calls it when the share button is tapped while this
	 * screen is on top.
	 */
	public void appsFragmentsetShareBtClicktListener(ShareButtonClickListener listener) {
		shareButtonListener = listener;
	}

	public void appsFragmentsetShareBtINVISIBLE() {
		shareButtonShown = false;
		refreshNavigation();
	}
}
