/*
 * Turns each order JSON object of the order list into one row. It reads orderNO, createDateStr,
 * status and totalMoney, and statusText maps the status code to a string resource.
 */
package com.quamerio.base.lynx.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quamerio.base.BaseListAdapter;
import com.quamerio.chengdoukewaifudao.R;

import java.util.List;

/** Rows of the order list: order number, date, status text and ￥total. */
final class OrderListAdapter extends BaseListAdapter<JSONObject> {

	OrderListAdapter(List<JSONObject> orderList, Context context) {
		super(orderList, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row has all four texts overwritten below, so nothing from its previous order
		// remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lynx_order_row, parent, false);
		}
		JSONObject order = items.get(position);
		((TextView) convertView.findViewById(R.id.order_row_num))
				.setText(context.getResources().getString(R.string.order_row_num, order.getString("orderNO")));
		((TextView) convertView.findViewById(R.id.order_row_time)).setText(order.getString("createDateStr"));
		((TextView) convertView.findViewById(R.id.order_row_status)).setText(statusText(order.getString("status")));
		((TextView) convertView.findViewById(R.id.order_row_total)).setText("￥" + order.getString("totalMoney"));
		return convertView;
	}

	/** The status names of the order detail: 1 待发货 … 5 已取消, 9 交易失败. */
	private int statusText(String status) {
		// The codes are compared as strings, so a missing status (null) or any code not listed
		// here falls through to R.string.unknow. For example, "5" gives R.string.quited.
		if ("1".equals(status)) {
			return R.string.no_shipping;
		} else if ("2".equals(status)) {
			return R.string.dealing;
		} else if ("3".equals(status)) {
			return R.string.shipped;
		} else if ("4".equals(status)) {
			return R.string.received;
		} else if ("5".equals(status)) {
			return R.string.quited;
		} else if ("9".equals(status)) {
			return R.string.fail;
		}
		return R.string.unknow;
	}
}
