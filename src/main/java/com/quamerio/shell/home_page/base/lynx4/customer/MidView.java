// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;

import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4New;

import java.util.List;

/** The tab shortcuts of the home page. */
public class MidView extends LynxBaseViewLynx3 {
	public MidView(Context context) {
		super(context);
	}

	public void setFragmentNetList(List<AppsFragmentInfo> list) {
	}

	public void setFragment(Home_PageLayoutBaseLynxkFragment4New fragment) {
	}
}
