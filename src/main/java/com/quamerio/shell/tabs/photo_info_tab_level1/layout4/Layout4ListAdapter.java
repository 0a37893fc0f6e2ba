// SHELL (issue 12)
package com.quamerio.shell.tabs.photo_info_tab_level1.layout4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.vo.PageInfo;

import java.util.List;

/** Rows of the layout 4 news list. */
final class Layout4ListAdapter extends BaseListAdapter<PageInfo> {
	Layout4ListAdapter(Context context, int layout, List<PageInfo> list) {
		super(context, layout, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
