/*
 * Shows the home page's product-category section: a fixed title followed by the "name" of every
 * entry in the home model's productClass list, one text each.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The product categories of the home page. */
public class ProductClassView extends LynxBaseViewLynx3 {
	public ProductClassView(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}

	@Override
	public void showUi() {
		showItems("产品分类", mHomeModel.getProductClass(), 0, Integer.MAX_VALUE);
	}
}
