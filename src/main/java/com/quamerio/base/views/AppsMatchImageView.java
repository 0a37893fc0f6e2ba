// SHELL (issue 6)
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A page of the match pager. */
public class AppsMatchImageView extends FrameLayout {
	public AppsMatchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
