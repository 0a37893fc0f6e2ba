// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;

/** The title row of the home page. */
public class TitleView extends LynxBaseViewLynx3 {
	public TitleView(Context context) {
		super(context);
	}

	public void releas() {
	}
}
