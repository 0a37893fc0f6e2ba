/*
 * Home-page section that shows hot sales under the title 热销, built again from mHomeModel on every
 * showUi call.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The hot sales of the home page: the first five. */
public class HotSaleView extends LynxBaseViewLynx3 {
	public HotSaleView(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}

	@Override
	public void showUi() {
		// Indexes 0 up to 5; with HotSaleMoreView starting at 5, each item is shown once.
		showItems("热销", mHomeModel.getHotSaleList(), 0, 5);
	}
}
