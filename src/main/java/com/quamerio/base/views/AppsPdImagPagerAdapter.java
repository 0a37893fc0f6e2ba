/*
 * Supplies ViewPager pages from a shared AppsPdImagViewPager, using the pager's imageViews,
 * imageUrls and size fields. Each page is a prebuilt ImageView taken from imageViews by index. It
 * is sized to the screen width, then loaded from the matching imageUrls entry or given a
 * placeholder background, and added to the container. The page count follows imageUrls, so
 * imageViews must hold at least as many views.
 */
package com.quamerio.base.views;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ImageUtils;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;

// ViewPager 的数据适配器
final class  AppsPdImagPagerAdapter extends PagerAdapter {

	final AppsPdImagViewPager pager;

	AppsPdImagPagerAdapter(AppsPdImagViewPager pager) {
		this.pager = pager;
	}

	/**
	 * 移除 instantiateItem 中添加的页面
	 * **/
	public final void destroyItem(ViewGroup mGallery, int index, Object view) {
		mGallery.removeView((View) view);
	}

	public final int getCount() {
		return pager.imageUrls.size();
	}

	/**
	 * 每个页面呈现要呈现的 view
	 * 
	 * @param viewGroup
	 * @param index
	 *            当前页面所在位置
	 * **/
	@SuppressLint("UseValueOf")
	public final Object instantiateItem(ViewGroup viewGroup, int index) {
		// currentImage is overwritten on every call, so it points at the page built last.
		// ViewPager also builds neighboring pages, so this may not be the visible one.
		pager.currentImage = (ImageView) pager.imageViews.get(index);
		// The click listener is built with this adapter and the page index.
		pager.currentImage.setOnClickListener(new PagerImageClickListener(this, index));
		int pageWidth;
		int pageHeight;

		// 未知图片宽度时按 1.6 的宽高比计算高度
		if (pager.imageWidth == 0) {
			pageWidth = AppsSplashActivity.screenWidth;
			// For example, a 1080 px screen gives 1080 / 1.6 = 675 px of height.
			pageHeight = Double.valueOf(pageWidth / 1.6D).intValue();
		} else {
			pageWidth = AppsSplashActivity.screenWidth;
			// This keeps the image's aspect ratio at screen width. For example, a 640x320 image on
			// a 1080 px screen gives 320 * 1080 / 640 = 540. Multiplying before dividing keeps
			// integer precision.
			pageHeight = pager.imageHeight * pageWidth / pager.imageWidth;
		}

		pager.currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
		pager.currentImage.setLayoutParams(new LinearLayout.LayoutParams(pageWidth, pageHeight));

		// A null or empty URL falls through to the placeholders. A placeholderType other than 0 or
		// 1 leaves the background unchanged.
		if (!TextUtils.isEmpty(pager.imageUrls.get(index))) {
			// The URL is adjusted with the pager's source image size, not the computed page size.
			String url = AppUtils.dealImageURL(pager.imageUrls.get(index), pager.imageWidth, pager.imageHeight);
			ImageUtils.imageload(pager.context, pager.currentImage, url);
		} else if (pager.placeholderType == 0) {
			pager.currentImage.setBackgroundResource(R.drawable.outside_advertise_bg);
		} else if (pager.placeholderType == 1) {
			pager.currentImage.setBackgroundResource(R.drawable.aboutmerchant_thumbg);
		}
		viewGroup.addView(pager.imageViews.get(index));
		// The ImageView itself is the page key, which is why isViewFromObject compares by identity
		// and destroyItem casts the key back to a View.
		return pager.imageViews.get(index);
	}

	/**
	 * 判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 同一个
	 * **/
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
