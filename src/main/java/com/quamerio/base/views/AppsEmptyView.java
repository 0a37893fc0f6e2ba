/*
 * Builds a centred row holding a single TextView in the light text colour at 15sp. The row shows
 * nothing until one of the three setters puts in its string resource, and each call replaces the
 * previous message.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

/** What a list shows when it has no rows or no network: one line of text telling which. */
public class AppsEmptyView extends LinearLayout {
	private final TextView messageView;

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		messageView = new TextView(context);
		messageView.setTextColor(getResources().getColor(R.color.text_light));
		// setTextSize without a unit is in scaled pixels, so the text follows the user's font
		// size.
		messageView.setTextSize(15);
		addView(messageView);
	}

	/** The request failed: no network. */
	public void setNotNetShow() {
		messageView.setText(R.string.empty_not_net);
	}

	/** The list has no rows. */
	public void setEmptyShow() {
		messageView.setText(R.string.empty_list);
	}

	/** The page has no content. */
	public void setEmptyContentShow() {
		messageView.setText(R.string.empty_content);
	}
}
