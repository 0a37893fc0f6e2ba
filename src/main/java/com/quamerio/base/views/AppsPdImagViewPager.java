/*
 * setImageUrls sizes the ViewPager from the screen width and the picture ratio, creates one
 * ImageView page and one dot per URL, then installs AppsPdImagPagerAdapter and
 * PagerPageChangeListener, each given this view. The package-private fields are the state those
 * helpers read; PagerImageClickListener, for one, reaches itemClickListener through its adapter.
 * setItemClickListener may come before or after setImageUrls, since the listener is read at click
 * time.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;

import java.util.ArrayList;
import java.util.List;

/** A pager of pictures from URLs with a row of dots under it, one a picture. */
public class AppsPdImagViewPager extends LinearLayout {
	/** Told which picture is shown or tapped. */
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
	private final ViewPager viewPager;

	public AppsPdImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		viewPager = new ViewPager(context);
		addView(viewPager);
		dotLayout = new LinearLayout(context);
		dotLayout.setGravity(Gravity.CENTER);
		addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the pictures of urls, the first one selected. width and height are the pictures' size
	 * (0 when unknown: the pages are then screen width/1.6 high, else as high as the pictures at
	 * screen width); an empty URL shows the placeholder of placeholderType (0 advert, 1 merchant).
	 */
	public void setImageUrls(List<String> urls, int width, int height, int placeholderType) {
		imageUrls = urls;
		imageWidth = width;
		imageHeight = height;
		this.placeholderType = placeholderType;
		int pageWidth = AppsSplashActivity.screenWidth;
		// Examples on a 1080 px screen: width 0 gives 1080/1.6 = 675; a 640 x 320 picture gives
		// 320*1080/640 = 540, multiplying first so that the integer ratio is not truncated to 0.
		int pageHeight = width == 0 ? (int) (pageWidth / 1.6D) : height * pageWidth / width;
		viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, pageHeight));
		imageViews = new ArrayList<View>();
		// Dots and pages are rebuilt from scratch, so a second call replaces the old set; an empty
		// list leaves no dots and no pages.
		dotLayout.removeAllViews();
		// 4 dp in pixels; at density 3 that is 12 px margins around 24 px dots.
		int margin = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < urls.size(); i++) {
			imageViews.add(new ImageView(context));
			View dot = new View(context);
			dot.setBackgroundResource(i == 0 ? R.drawable.currentpagedot : R.drawable.pagedot);
			// a dot of 8 dp, as its drawable (a plain View as wide as its row would fill it)
			LayoutParams params = new LayoutParams(2 * margin, 2 * margin);
			params.setMargins(margin, margin, margin, margin);
			dotLayout.addView(dot, params);
		}
		viewPager.setAdapter(new AppsPdImagPagerAdapter(this));
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
	}

	public void setItemClickListener(ItemListener listener) {
		itemClickListener = listener;
	}
}
