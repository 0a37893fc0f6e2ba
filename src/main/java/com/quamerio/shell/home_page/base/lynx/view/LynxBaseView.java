// SHELL (issue 7)
package com.quamerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of the home page. */
public class LynxBaseView extends LinearLayout {
	public LynxBaseView(Context context) {
		super(context);
	}

	public void showUi() {
	}

	public void setRefeash(boolean refresh) {
	}
}
