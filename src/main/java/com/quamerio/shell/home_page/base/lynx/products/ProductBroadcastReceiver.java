/*
 * Broadcast receiver that switches the shared list fragment's listType and conditions, then
 * triggers its list view's auto refresh so the next load uses the new filter.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quamerio.base.vo.ProductConditionBean;

import java.util.ArrayList;

/**
 * Reloads the product list from page 1: "productList" lists the category again, "productSearch"
 * lists the products with the attributes of its "list_value" (a serializable list of
 * ProductConditionBean, as the "list_value" argument is).
 */
final class ProductBroadcastReceiver extends BroadcastReceiver {
	private final Home_PageBaseLynxProductsListFragment fragment;

	ProductBroadcastReceiver(Home_PageBaseLynxProductsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any other action leaves listType and conditions unchanged but still falls through to the
		// refresh below.
		if ("productList".equals(intent.getAction())) {
			// 品类 (the fragment's TYPE_CATEGORY)
			fragment.listType = 1;
			// A category listing carries no attribute filters, so filters from an earlier search
			// are dropped.
			fragment.conditions.clear();
		} else if ("productSearch".equals(intent.getAction())) {
			// 产品属性
			fragment.listType = fragment.TYPE_ATTRIBUTE;
			// Cleared first, so the new search's attributes replace the earlier ones instead of
			// joining them.
			fragment.conditions.clear();
			// The extra must be present, since addAll on a null collection throws a
			// NullPointerException.
			fragment.conditions.addAll((ArrayList<ProductConditionBean>) intent.getSerializableExtra("list_value"));
		}
		// the list's refreshing header, closed by the reply
		fragment.listView.autoRefresh();
	}
}
