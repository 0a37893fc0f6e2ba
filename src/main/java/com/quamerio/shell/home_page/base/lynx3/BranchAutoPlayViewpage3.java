/*
 * Lists every recommended shop's name from the home model with no title, and sizes its minimum
 * height from a design aspect ratio against the screen width.
 */
package com.quamerio.shell.home_page.base.lynx3;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The shops of the home page, one after another. */
public class BranchAutoPlayViewpage3 extends LynxBaseViewLynx3 {
	public BranchAutoPlayViewpage3(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}

	/** The design's width and height: the view is as high as the screen's width gives. */
	public void configHW(int width, int height) {
		// Design height is scaled by screen width over design width, so a 750x300 design on a
		// 1080-pixel screen gives 1080*300/750 = 432; width must not be zero, as it is the
		// divisor.
		setMinimumHeight(getResources().getDisplayMetrics().widthPixels * height / width);
	}

	@Override
	public void showUi() {
		showItems(null, mHomeModel.getRecommendBranchInfoList(), 0, Integer.MAX_VALUE);
	}

	public void releas() {
		removeAllViews();
	}
}
