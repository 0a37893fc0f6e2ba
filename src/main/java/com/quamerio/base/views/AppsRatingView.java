// SHELL (issue 6)
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stars for a rating. */
public class AppsRatingView extends LinearLayout {
	public AppsRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRating(char rating) {
	}
}
