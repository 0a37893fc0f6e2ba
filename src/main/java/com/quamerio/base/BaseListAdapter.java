// SHELL (issue 6)
package com.quamerio.base;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/** List adapter over a list of items, the base of the app's list adapters. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	protected List<T> dataList;
	protected List<T> list;
	protected List<T> items;

	public BaseListAdapter(List<T> items, Context context) {
	}

	public BaseListAdapter(List<T> items, Context context, AbsListView listView) {
	}

	public BaseListAdapter(Context context, int layout, List<T> items) {
	}

	public BaseListAdapter(Context context, int layout, int textViewResourceId, List<T> items) {
	}

	public BaseListAdapter(Context context, int layout, int textViewResourceId, List<T> items, View view) {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void release() {
	}
}
