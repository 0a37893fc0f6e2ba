// SHELL (issue 8)
package com.quamerio.shell.home_page.base.lynx.products;

import android.view.View;

/** Click on the menu button of the product list. */
final class MenuClickListener implements View.OnClickListener {
	MenuClickListener(Home_PageBaseLynxProductsListFragment fragment) {
	}

	@Override
	public final void onClick(View view) {
	}
}
