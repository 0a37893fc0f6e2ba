// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;

/** The news row of the home page. */
public class InfomationView extends LynxBaseViewLynx3 {
	public InfomationView(Context context) {
		super(context);
	}
}
