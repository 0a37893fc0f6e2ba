/*
 * Image loading listener that writes each loaded bitmap to local storage through ImageFileSaver.
 * It passes the URL given at construction, not the URI the loader reports. Start, failure and
 * cancel events are ignored, so nothing is saved when loading fails.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Function：load image and save to local
 */
final class SaveImageLoadingListener implements ImageLoadingListener {
	
	final Context context;
	final String imageUrl;
	
	SaveImageLoadingListener(Context context, String imageUrl) {
		this.context = context;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageFileSaver.saveImageToLocal(context, loadedImage, imageUrl);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {

	}
}
