/*
 * Base adapter that holds one list under three field names. The two-argument constructor sets all
 * three to the same reference, and every other constructor delegates to it. The count, item and id
 * methods read items.
 */
package com.quamerio.base;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: rows over a list of items. Subclasses read the items under the name they use
 * (dataList, list or items: one list) and write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	protected List<T> dataList;
	protected List<T> list;
	protected List<T> items;

	public BaseListAdapter(List<T> items, Context context) {
		this.context = context;
		this.dataList = items;
		this.list = items;
		this.items = items;
	}

	public BaseListAdapter(List<T> items, Context context, AbsListView listView) {
		this(items, context);
	}

	public BaseListAdapter(Context context, int layout, List<T> items) {
		this(items, context);
	}

	public BaseListAdapter(Context context, int layout, int textViewResourceId, List<T> items) {
		this(items, context);
	}

	public BaseListAdapter(Context context, int layout, int textViewResourceId, List<T> items, View view) {
		this(items, context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so an adapter after release reports 0 rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// position must be below getCount. There is no null check here.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids shift when items are removed.
		return position;
	}

	public void release() {
		// Clears all four references. After this, getCount returns 0.
		items = null;
		list = null;
		dataList = null;
		context = null;
	}
}
