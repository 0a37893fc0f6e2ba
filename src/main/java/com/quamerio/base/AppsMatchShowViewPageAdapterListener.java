/*
 * Callback with one method that receives the clicked page's view and its index.
 */
package com.quamerio.base;

import android.view.View;

/** Told which page of the match pager was clicked. */
public interface AppsMatchShowViewPageAdapterListener {
	void didMatchClick(View view, int position);
}
