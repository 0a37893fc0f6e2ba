/*
 * Image loading listener that sizes its ImageView once the bitmap arrives. The width is four
 * fifths of 304 dp in pixels, and the height keeps the bitmap's aspect ratio. The view is set to
 * FIT_XY and centred horizontally inside a LinearLayout parent. Cancel, failure and start events
 * are ignored.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Function：image loading listener which fit width and change height
 */
final class FitWidthImageLoadingListener implements ImageLoadingListener {
	
	final Context context;
	final ImageView imageView;
	
	FitWidthImageLoadingListener(final Context context, final ImageView imageView) {
		this.context = context;
		this.imageView = imageView;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		int imageW = loadedImage.getWidth();
		int imageH = loadedImage.getHeight();

		// If dip2px returns 600, the width is 600 * 4 / 5 = 480 in integer arithmetic.
		int targetWidth = (DensityUtils.dip2px(context, 304f)) * 4 / 5;
		// The double maths keeps the ratio exact. A 1000x500 bitmap gives 500 / 1000 * 480 = 240,
		// which is cut to an int below.
		double targetHeight = imageH * 1.0 / imageW * 1.0 * targetWidth;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(targetWidth, (int) targetHeight);
		para.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(para);
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {

	}
}
