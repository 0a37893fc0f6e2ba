/*
 * Image view that starts with FIT_XY, stretching its picture to fill its bounds regardless of
 * aspect ratio.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture of the match pager; a tap on it reports its page. */
public class AppsImageView extends ImageView {
	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
	}
}
