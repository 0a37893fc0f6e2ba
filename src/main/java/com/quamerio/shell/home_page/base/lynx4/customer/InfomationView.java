/*
 * Shows only a fixed title text and reads no home data; clearing the children first keeps repeated
 * showUi calls down to one row.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;

/** The news title of the home page. */
public class InfomationView extends LynxBaseViewLynx3 {
	public InfomationView(Context context) {
		super(context);
	}

	@Override
	public void showUi() {
		removeAllViews();
		addText("资讯");
	}
}
