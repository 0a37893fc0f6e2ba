// SHELL (issue 6)
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** What a list shows when it has no rows or no network. */
public class AppsEmptyView extends LinearLayout {
	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNotNetShow() {
	}

	public void setEmptyShow() {
	}

	public void setEmptyContentShow() {
	}
}
