/*
 * Holds the per-screen state that the hosting activity reads to draw its title bar: the title,
 * whether the bar is shown, the share button and its listener, plus a numeric tag taken from a
 * class-wide counter. Each setter changes a field and then asks the activity to redraw. The change
 * shows at once only while the fragment is attached to an AppsFragmentActivity.
 */
package com.quamerio.base;

import android.support.v4.app.Fragment;

import com.quamerio.base.vo.AppsFragmentInfo;

/**
 * A screen of the app. Each screen belongs to the navigation stack of a root fragment
 * (navigationFragment) and carries the tab it was opened for (fragmentInfo). Its title, title bar
 * and share button are shown by the AppsFragmentActivity while it is on top.
 */
public class AppsFragment extends Fragment {
	/**
	 * Class-wide counter shared by every instance. Each new fragment takes the next value, so the
	 * first screen made gets 1, the second 2, and so on.
	 */
	private static int uniqueTags = 0;

	public AppsRootFragment navigationFragment;
	public AppsFragmentInfo fragmentInfo;

	private final int uniqueTag = ++uniqueTags;
	String navigationTitle = "";
	boolean navigationBarShown = true;
	boolean shareButtonShown;
	ShareButtonClickListener shareButtonListener;

	/**
	 * A number that tells this screen apart: results of activities started with request code
	 * tag*10+n come back to this screen's onActivityResult with n.
	 */
	public String getUniqueTag() {
		return String.valueOf(uniqueTag);
	}

	public void setTitle(String title) {
		// A null title is stored as the empty string, so refreshNavigation never passes null to
		// the title view.
		navigationTitle = title == null ? "" : title;
		refreshNavigation();
	}

	/** Shows this screen again if it is still in its navigation stack, or opens it anew. */
	public void selfShouldBeActive() {
		// A screen that is not attached yet has no activity, so its navigation root's activity is
		// tried next. When neither is an AppsFragmentActivity, nothing happens.
		if (getActivity() instanceof AppsFragmentActivity) {
			((AppsFragmentActivity) getActivity()).activateFragment(this);
		} else if (navigationFragment != null && navigationFragment.getActivity() instanceof AppsFragmentActivity) {
			((AppsFragmentActivity) navigationFragment.getActivity()).activateFragment(this);
		}
	}

	final void refreshNavigation() {
		// A screen that is detached or hosted elsewhere skips the redraw. The activity reads these
		// fields again when this screen becomes the top.
		if (getActivity() instanceof AppsFragmentActivity) {
			((AppsFragmentActivity) getActivity()).refreshNavigation();
		}
	}
}
