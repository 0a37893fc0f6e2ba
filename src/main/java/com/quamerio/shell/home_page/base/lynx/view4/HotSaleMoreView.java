// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The more button of the hot sales. */
public class HotSaleMoreView extends LynxBaseViewLynx3 {
	public HotSaleMoreView(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}
}
