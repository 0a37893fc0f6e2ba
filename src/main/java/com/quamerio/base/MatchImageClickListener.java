/*
 * Click listener bound to one page index. On a click it stores the index as the view's Integer tag
 * and passes the view to the adapter's onClick, so the receiver can read the page from the tag.
 */
package com.quamerio.base;

import android.view.View;

/** Click on a page of the match pager: the page's index goes with the view to the adapter. */
final class MatchImageClickListener implements View.OnClickListener {
	final AppsMatchShowViewPageAdapter adapter;
	final int position;

	MatchImageClickListener(AppsMatchShowViewPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The tag is overwritten on each click, so the view carries the index of the listener that
		// fired.
		view.setTag(Integer.valueOf(position));
		adapter.onClick(view);
	}
}
