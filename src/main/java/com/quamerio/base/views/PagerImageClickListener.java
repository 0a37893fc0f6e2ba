/*
 * Built for each page with a fixed index. The pager's itemClickListener is looked up at click
 * time, so a listener set later is still used and a missing one makes the tap do nothing.
 */
package com.quamerio.base.views;

import android.view.View;

/** Click on a picture of the picture pager: tells the pager's item listener which one. */
final class PagerImageClickListener implements View.OnClickListener {
	final AppsPdImagPagerAdapter adapter;
	final int index;

	PagerImageClickListener(AppsPdImagPagerAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.pager.itemClickListener != null) {
			adapter.pager.itemClickListener.itemclik(index);
		}
	}
}
