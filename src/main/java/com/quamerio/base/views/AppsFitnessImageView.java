// SHELL (issue 6)
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture loaded from a URL at a given size. */
public class AppsFitnessImageView extends ImageView {
	public AppsFitnessImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoadImage(String url, int placeholder, boolean cache, int[] size) {
	}
}
