// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx3;

import android.content.Context;

import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

/** The shop pager of the home page. */
public class BranchAutoPlayViewpage3 extends LynxBaseViewLynx3 {
	public BranchAutoPlayViewpage3(Context context, Home_PageLayoutBaseLynxkFragment4New fragment) {
		super(context);
	}

	public void configHW(int width, int height) {
	}

	public void releas() {
	}
}
