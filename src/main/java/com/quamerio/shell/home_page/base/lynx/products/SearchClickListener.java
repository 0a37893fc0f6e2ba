/*
 * Click handler that starts a text search limited to the list fragment's current category, by
 * putting categoryCode into the arguments of a new search fragment.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.os.Bundle;
import android.view.View;

import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;

/** The search bar of the product list opens the search screen, to search in this category. */
final class SearchClickListener implements View.OnClickListener {
	private final Home_PageBaseLynxProductsListFragment fragment;

	SearchClickListener(Home_PageBaseLynxProductsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Home_PageLayoutBaseLynxSearchTextFragment search = new Home_PageLayoutBaseLynxSearchTextFragment();
		Bundle bundle = new Bundle();
		// Read at tap time, so the search uses whichever category the list shows then; a null code
		// is stored as null.
		bundle.putString("categoryCode", fragment.categoryCode);
		search.setArguments(bundle);
		fragment.navigationFragment.pushNext(search, true);
	}
}
