// SHELL (issue 6)
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/** A pager of pictures from URLs with a row of dots. */
public class AppsPdImagViewPager extends LinearLayout {
	/** Told which picture is shown. */
	public interface ItemListener {
		void itemclik(int position);
	}

	List<String> imageUrls;
	ImageView currentImage;
	List<View> imageViews;
	int imageWidth;
	int imageHeight;
	Context context;
	int placeholderType;
	ItemListener itemClickListener;
	LinearLayout dotLayout;

	public AppsPdImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
