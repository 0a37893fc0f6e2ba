/*
 * Click handler whose every tap pushes a new LynxProductListLayoutSortFragment onto the list
 * fragment's navigation stack.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.view.View;

import com.quamerio.base.lynx.product.LynxProductListLayoutSortFragment;

/** The menu button of the product list opens the product categories. */
final class MenuClickListener implements View.OnClickListener {
	private final Home_PageBaseLynxProductsListFragment fragment;

	MenuClickListener(Home_PageBaseLynxProductsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// Each tap builds a new sort fragment instance, so nothing carries over from an earlier
		// visit.
		fragment.navigationFragment.pushNext(new LynxProductListLayoutSortFragment(), true);
	}
}
