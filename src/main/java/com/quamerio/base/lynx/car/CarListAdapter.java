/*
 * Adapter for cart rows that reuses convertView. It binds the remove listener once per inflated
 * row and sets the row object as the remove button's tag on every bind.
 */
package com.quamerio.base.lynx.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.chengdoukewaifudao.R;

import java.util.List;

/** Rows of the cart: title, ￥price, ×amount and a remove button that carries its row as tag. */
final class CarListAdapter extends BaseListAdapter<ShoppingCart> {
	final View.OnClickListener removeListener;

	CarListAdapter(List<ShoppingCart> cartList, Context context, View.OnClickListener removeListener) {
		super(cartList, context);
		this.removeListener = removeListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lynx_car_row, parent, false);
			// The listener is set only on newly inflated views; recycled views keep it.
			convertView.findViewById(R.id.car_row_remove).setOnClickListener(removeListener);
		}
		// items is the list passed in by the owner, so the owner's changes to it show after
		// notifyDataSetChanged.
		ShoppingCart row = items.get(position);
		((TextView) convertView.findViewById(R.id.car_row_title)).setText(row.getTitle());
		((TextView) convertView.findViewById(R.id.car_row_price)).setText("￥" + row.getPrice());
		((TextView) convertView.findViewById(R.id.car_row_amount)).setText("×" + row.getAmount());
		// The tag is reset on every bind; otherwise a recycled row would remove the item it showed
		// before.
		convertView.findViewById(R.id.car_row_remove).setTag(row);
		return convertView;
	}
}
