/*
 * Binds each product of a special page to one list row, reusing recycled rows. setCount swaps the
 * whole backing list and asks for a redraw, and getView then fills the row's picture, name, price
 * and unit from the product at that position.
 */
package com.quamerio.shell.tabs.lynxproductlist.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.vo.SpecialPhotoInfoTabVO;
import com.quamerio.chengdoukewaifudao.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/** Rows of a product list: the first picture, the name, the price (two decimals) and the unit. */
public class ProductListAdapter extends BaseListAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> {
	public ProductListAdapter(ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> list, Context context) {
		super(list, context);
	}

	/** Shows these products. */
	public void setCount(ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> list) {
		// Replaces the backing list outright rather than merging. notifyDataSetChanged then makes
		// the list view ask for every visible row again.
		this.items = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxproductlist_layout1_cell, parent, false);
		}
		SpecialPhotoInfoTabVO.SpecialPageInfo product = items.get(position);
		// Only the first image of the product is used. picture stays null when the product has no
		// image list or an empty one.
		String picture = null;
		if (product.getProductImageVOList() != null && product.getProductImageVOList().size() > 0) {
			picture = product.getProductImageVOList().get(0).getImageURL();
		}
		// Converts 80 density-independent pixels to screen pixels for the load size. At density
		// 2.0 this gives 160, so the request is 160 by 160.
		int size = (int) (80 * context.getResources().getDisplayMetrics().density);
		((AppsFitnessImageView) convertView.findViewById(R.id.imageView)).startLoadImage(picture, R.drawable.defuilt_img, true,
				new int[] { size, size });
		((TextView) convertView.findViewById(R.id.textview_name)).setText(product.getProductName());
		// Unit "kg" shows as "/kg" next to the price, and an empty unit shows nothing.
		TextView priceView = (TextView) convertView.findViewById(R.id.textview_price);
		// An empty or null price shows nothing. Otherwise the price is parsed as a double and
		// printed with two decimals, so "12.5" becomes "12.50" and "3" becomes "3.00". A price
		// that is not a number throws NumberFormatException here.
		priceView.setText(TextUtils.isEmpty(product.getPrice()) ? "" : new DecimalFormat("0.00").format(Double.valueOf(product.getPrice())));
		((TextView) convertView.findViewById(R.id.textview_unit)).setText(TextUtils.isEmpty(product.getUnit()) ? "" : "/" + product.getUnit());
		return convertView;
	}
}
