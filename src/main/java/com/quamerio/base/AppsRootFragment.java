/*
 * Gives a tab's first screen the navigation calls (push, pop, lookup) by forwarding them to the
 * hosting AppsFragmentActivity, which owns the per-tab stacks. The activity is found from the
 * attached activity first, then from the navigation root, then from the context given to the
 * two-argument constructor. pushMore creates a screen by class name and gives it the tab values
 * from its bundle.
 */
package com.quamerio.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.quamerio.base.views.LoadingDialog;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.chengdoukewaifudao.R;

/**
 * The first screen of a tab, and the navigation stack that the screens opened from it are pushed
 * on. A tab's root fragment is its own navigationFragment; screens pushed from it get it as
 * theirs.
 */
public class AppsRootFragment extends AppsFragment {
	public Context mContext;

	public AppsRootFragment() {
	}

	public AppsRootFragment(AppsFragmentActivity activity, int position) {
		mContext = activity;
	}

	/**
	 * The fallbacks serve roots that call in before they are attached. The != this check stops a
	 * root that is its own navigationFragment from recursing forever. mContext is null after the
	 * no-argument constructor, and casting null gives null.
	 */
	private AppsFragmentActivity appsActivity() {
		if (getActivity() instanceof AppsFragmentActivity) {
			return (AppsFragmentActivity) getActivity();
		}
		if (navigationFragment != null && navigationFragment != this) {
			return navigationFragment.appsActivity();
		}
		return (AppsFragmentActivity) mContext;
	}

	/** Opens the screen on top of this stack, with the title bar's back button. */
	public void pushNext(AppsFragment fragment, boolean animated) {
		// A pushed screen gets this root's navigation root, so every screen in a chain of pushes
		// points at the same tab root.
		fragment.navigationFragment = navigationFragment != null ? navigationFragment : this;
		appsActivity().pushFragment(fragment);
	}

	public void push(AppsFragment fragment, boolean animated) {
		pushNext(fragment, animated);
	}

	/**
	 * Opens a tab's screen by its class name, with the tab's values in the bundle ("fragment",
	 * "customizedTabId", "sysTabName", "homePage", "title"). Returns null when the class is not
	 * in the app.
	 */
	public AppsFragment pushMore(String className, boolean animated, Bundle bundle) {
		AppsFragment fragment;
		try {
			// Needs a public no-argument constructor. A class without one throws here, and the
			// method logs the error and returns null.
			fragment = (AppsFragment) Class.forName(className).newInstance();
		} catch (Exception e) {
			Log.e("AppsRootFragment", "no screen " + className + ": " + e);
			return null;
		}
		fragment.setArguments(bundle);
		// The bundle must be non-null. Keys missing from it give null fields.
		fragment.fragmentInfo = new AppsFragmentInfo(bundle.getString("customizedTabId"), className,
				bundle.getString("title"), bundle.getString("sysTabName"), bundle.getString("homePage"));
		pushNext(fragment, animated);
		return fragment;
	}

	/** Closes the top screen of this stack. */
	public void pop() {
		// Acts on the tab now on screen, which is not necessarily this root's tab.
		appsActivity().popFragment();
	}

	/** Closes the screens above the one at this index of the stack. */
	public void pop(int index) {
		appsActivity().popToFragment(index);
	}

	/** The index of a screen of this class in the stack, or -1. */
	public int fragmentIsExist(Class<?> fragmentClass) {
		// Searches the current tab's stack, through the activity.
		return appsActivity().indexOfFragment(fragmentClass);
	}

	public void showNavigationBar(boolean show) {
		navigationBarShown = show;
		refreshNavigation();
	}

	/** The screen's loading dialog, if it made one; its own code closes it when the reply is there. */
	protected LoadingDialog loadingDialog;

	/** Shows the screen's loading dialog. */
	public void onLoadingDialog() {
		// Without a dialog this does nothing.
		if (loadingDialog != null) {
			loadingDialog.show(getString(R.string.str_loading));
		}
	}
}
