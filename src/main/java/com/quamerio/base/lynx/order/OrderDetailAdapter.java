/*
 * Draws each OrderDetailListBean in the cart row layout with its remove control hidden. setCount
 * lets the detail screen hand the list over again after refilling it.
 */
package com.quamerio.base.lynx.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.vo.OrderDetailListBean;
import com.quamerio.chengdoukewaifudao.R;

import java.util.ArrayList;

/**
 * Rows of the products of an order: name, ￥price and ×amount. It shows the very list it is given,
 * which the detail screen empties and refills.
 */
final class OrderDetailAdapter extends BaseListAdapter<OrderDetailListBean> {

	OrderDetailAdapter(ArrayList<OrderDetailListBean> list, Context context) {
		super(list, context);
	}

	/** Shows this list (the detail screen passes the one it gave the constructor). */
	void setCount(ArrayList<OrderDetailListBean> list) {
		// getView below reads items, and the other two inherited fields are set to the same list
		// so that none of the three is left pointing at an older one.
		this.items = list;
		this.list = list;
		this.dataList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lynx_car_row, parent, false);
			// Hidden only when a row is first inflated; a recycled row was hidden then and stays
			// hidden.
			convertView.findViewById(R.id.car_row_remove).setVisibility(View.GONE);
		}
		OrderDetailListBean product = items.get(position);
		((TextView) convertView.findViewById(R.id.car_row_title)).setText(product.getProductName());
		((TextView) convertView.findViewById(R.id.car_row_price)).setText("￥" + product.getPrice());
		((TextView) convertView.findViewById(R.id.car_row_amount)).setText("×" + product.getAmount());
		return convertView;
	}
}
