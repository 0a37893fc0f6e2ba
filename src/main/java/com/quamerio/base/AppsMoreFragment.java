/*
 * Root fragment type for the More tab, with both constructors that AppsFragmentActivity's
 * reflection looks for. select and sendDirect have empty bodies and do nothing unless overridden.
 */
package com.quamerio.base;

/**
 * The More tab: the tabs that have no room on the tab bar. Each More layout opens them in its own
 * way.
 */
public class AppsMoreFragment extends AppsRootFragment {

	public AppsMoreFragment() {
	}

	public AppsMoreFragment(AppsFragmentActivity activity, int position) {
		super(activity, position);
	}

	/** Opens the listed tab at this position. */
	public void select(int position) {
	}

	/** Opens the listed tab with this id, in the More tab or in another tab. */
	public void sendDirect(String customizeTabId, boolean goToOtherTab) {
	}
}
