// SHELL (issue 9)
package com.quamerio.base.lynx.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quamerio.base.vo.OrderDetailListBean;

import java.util.ArrayList;

/** Rows of the products of an order. */
final class OrderDetailAdapter extends BaseAdapter {
	OrderDetailAdapter(ArrayList<OrderDetailListBean> list, Context context) {
	}

	void setCount(ArrayList<OrderDetailListBean> list) {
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
