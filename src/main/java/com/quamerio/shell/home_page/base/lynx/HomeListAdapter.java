/*
 * Adapter whose rows are the given views themselves: getView returns the stored view at each
 * position and ignores convertView, so no row is recycled. The count is taken when setCount is
 * called, not read live from the list.
 */
package com.quamerio.shell.home_page.base.lynx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quamerio.shell.home_page.base.lynx.view.LynxBaseView;

import java.util.ArrayList;

/** Rows of the home page: each section view is one row. */
public class HomeListAdapter extends BaseAdapter {
	private ArrayList<LynxBaseView> views;
	private int count;

	public HomeListAdapter(ArrayList<LynxBaseView> views, Context context) {
		setCount(views);
	}

	/** The rows to show: as many as the list holds now. */
	public void setCount(ArrayList<LynxBaseView> views) {
		// Views added to the list later appear only after setCount runs again.
		this.views = views;
		this.count = views.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return views.get(position);
	}
}
