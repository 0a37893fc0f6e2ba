/*
 * Shows the recommended-shop section: a fixed title, then the "name" of every entry in the home
 * model's recommendBranchInfoList, one text each.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The recommended shops of the home page. */
public class RecommendBranchView extends LynxBaseViewLynx3 {
	public RecommendBranchView(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}

	@Override
	public void showUi() {
		showItems("推荐门店", mHomeModel.getRecommendBranchInfoList(), 0, Integer.MAX_VALUE);
	}
}
