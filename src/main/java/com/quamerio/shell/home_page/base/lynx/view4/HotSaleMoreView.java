/*
 * Home-page section that lists the hot sales from the sixth on, under the title 更多热销, read from
 * mHomeModel each time showUi runs.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The hot sales after the first five. */
public class HotSaleMoreView extends LynxBaseViewLynx3 {
	public HotSaleMoreView(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}

	@Override
	public void showUi() {
		// Index 5 is the sixth item, because HotSaleView shows the first five.
		showItems("更多热销", mHomeModel.getHotSaleList(), 5, Integer.MAX_VALUE);
	}
}
