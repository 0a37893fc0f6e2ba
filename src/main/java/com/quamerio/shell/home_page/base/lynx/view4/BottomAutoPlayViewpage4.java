/*
 * Advertisement section of the home page, built on LynxBaseViewLynx3: showUi hands every
 * advertisement from mHomeModel to showItems, and configHW sets a minimum height in proportion to
 * the screen width.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The advertisements at the bottom of the home page's sections. */
public class BottomAutoPlayViewpage4 extends LynxBaseViewLynx3 {
	public BottomAutoPlayViewpage4(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}

	/** The design's width and height: the view is as high as the screen's width gives. */
	public void configHW(int width, int height) {
		// Example: a 750x300 design on a 1080-pixel-wide screen gives 1080*300/750 = 432; width
		// must not be 0.
		setMinimumHeight(getResources().getDisplayMetrics().widthPixels * height / width);
	}

	@Override
	public void showUi() {
		// No title, from index 0 with no upper limit.
		showItems(null, mHomeModel.getAdvertisements(), 0, Integer.MAX_VALUE);
	}

	public void releas() {
		removeAllViews();
	}
}
