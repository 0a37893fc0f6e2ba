// SHELL (issue 8)
package com.quamerio.shell.tabs.lynxproductlist.layout1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quamerio.base.vo.SpecialPhotoInfoTabVO;

import java.util.ArrayList;

/** Rows of a product list. */
public class ProductListAdapter extends BaseAdapter {
	public ProductListAdapter(ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> list, Context context) {
	}

	public void setCount(ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> list) {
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
