/*
 * Frame layout that creates its own AppsImageView child, with no XML attributes, filling the
 * frame; the fixed id lets holders find the picture with findViewById.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quamerio.chengdoukewaifudao.R;

/** A page of the match pager: its picture (R.id.apps_match_image_view) over the whole page. */
public class AppsMatchImageView extends FrameLayout {
	public AppsMatchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		AppsImageView imageView = new AppsImageView(context, null);
		imageView.setId(R.id.apps_match_image_view);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
