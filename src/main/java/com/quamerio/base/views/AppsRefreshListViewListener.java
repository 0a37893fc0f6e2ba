/*
 * Implemented by the refresh list's owner; the list stays busy until the owner calls stopRefresh
 * or stopLoadMore.
 */
package com.quamerio.base.views;

/** Told when the refresh list is pulled or scrolled to its end. */
public interface AppsRefreshListViewListener {
	void onRefresh();

	void onLoadMore();
}
