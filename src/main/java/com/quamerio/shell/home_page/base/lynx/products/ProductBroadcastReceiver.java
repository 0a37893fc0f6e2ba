// SHELL (issue 8)
package com.quamerio.shell.home_page.base.lynx.products;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Reloads the product list on a new category or search. */
final class ProductBroadcastReceiver extends BroadcastReceiver {
	ProductBroadcastReceiver(Home_PageBaseLynxProductsListFragment fragment) {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
	}
}
