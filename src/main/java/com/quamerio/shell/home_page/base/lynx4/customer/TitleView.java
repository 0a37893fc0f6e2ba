/*
 * Lists the name of each advertisement in the home model with no title; releas only clears the
 * shown children and leaves the model untouched.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;

/** The top of the home page: its advertisements. */
public class TitleView extends LynxBaseViewLynx3 {
	public TitleView(Context context) {
		super(context);
	}

	@Override
	public void showUi() {
		showItems(null, mHomeModel.getAdvertisements(), 0, Integer.MAX_VALUE);
	}

	public void releas() {
		removeAllViews();
	}
}
