/*
 * Lays out five ★ TextViews in a row and colours them: setRating turns a digit character into a
 * count and paints that many stars orange from the left, the rest in the light text colour.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

/** Five stars for a rating from '0' to '5': that many are filled. */
public class AppsRatingView extends LinearLayout {
	private final TextView[] stars = new TextView[5];

	public AppsRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < stars.length; i++) {
			stars[i] = new TextView(context);
			stars[i].setText("\u2605");
			stars[i].setTextSize(14);
			addView(stars[i]);
		}
		setRating('0');
	}

	/** The first digit of a rating; anything that is not a digit shows no filled star. */
	public void setRating(char rating) {
		// Digits above 5 fill all five; '7' gives 7, and every index 0..4 is below it.
		int filled = Character.isDigit(rating) ? rating - '0' : 0;
		for (int i = 0; i < stars.length; i++) {
			stars[i].setTextColor(getResources().getColor(i < filled ? R.color.orange : R.color.text_light));
		}
	}
}
