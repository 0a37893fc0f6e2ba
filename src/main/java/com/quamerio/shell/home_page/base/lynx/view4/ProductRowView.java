// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** A row of products of the home page. */
public class ProductRowView extends LynxBaseViewLynx3 {
	public ProductRowView(Context context, Home_PageLayoutBaseLynxkFragment4New fragment, int index) {
		super(context);
	}
}
