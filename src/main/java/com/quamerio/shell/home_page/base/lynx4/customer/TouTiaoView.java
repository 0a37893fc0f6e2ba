// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The headline row of the home page. */
public class TouTiaoView extends LynxBaseViewLynx3 {
	public TouTiaoView(Context context) {
		super(context);
	}

	public void setHomePageFragment(Home_PageLayoutBaseLynxkFragment4New fragment) {
	}
}
