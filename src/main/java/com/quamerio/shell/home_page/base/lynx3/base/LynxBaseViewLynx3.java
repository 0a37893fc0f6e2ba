// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx3.base;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx.view.LynxBaseView;
import com.quamerio.shell.home_page.base.lynx3.model.HomeModel;

/** A row of the home page that shows part of the home data. */
public class LynxBaseViewLynx3 extends LynxBaseView {
	public LynxBaseViewLynx3(Context context) {
		super(context);
	}

	public void setmHomeModel(HomeModel homeModel) {
	}
}
