/*
 * Holds the title TextView of one category row and is stored as that row view's tag by
 * CategoryChooseAdapter.
 */
package com.quamerio.base.views;

import android.widget.TextView;

/**
 * 列表项的视图缓存
 * 
 * */
final class ChooseViewHolder {
	final CategoryChooseAdapter adapter;
	TextView titleView;
	ChooseViewHolder(CategoryChooseAdapter adapter) {
		this.adapter = adapter;
	}
}
