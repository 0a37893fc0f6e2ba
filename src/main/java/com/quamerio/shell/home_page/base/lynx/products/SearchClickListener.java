// SHELL (issue 8)
package com.quamerio.shell.home_page.base.lynx.products;

import android.view.View;

/** Click on the search bar of the product list. */
final class SearchClickListener implements View.OnClickListener {
	SearchClickListener(Home_PageBaseLynxProductsListFragment fragment) {
	}

	@Override
	public final void onClick(View view) {
	}
}
