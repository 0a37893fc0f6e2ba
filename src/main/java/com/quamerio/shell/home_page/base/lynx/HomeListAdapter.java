// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quamerio.shell.home_page.base.lynx.view.LynxBaseView;

import java.util.ArrayList;

/** Rows of the home page: one view each. */
public class HomeListAdapter extends BaseAdapter {
	public HomeListAdapter(ArrayList<LynxBaseView> views, Context context) {
	}

	public void setCount(ArrayList<LynxBaseView> views) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
