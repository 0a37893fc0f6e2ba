// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The advertisement pager of the home page. */
public class BottomAutoPlayViewpage4 extends LynxBaseViewLynx3 {
	public BottomAutoPlayViewpage4(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}

	public void configHW(int width, int height) {
	}

	public void releas() {
	}
}
