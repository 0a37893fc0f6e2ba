/*
 * Image loading listener whose four callbacks all do nothing. It is passed where the loader API
 * needs a listener, but no follow-up work is wanted once loading starts, completes, fails or is
 * cancelled.
 */
package com.quamerio.base.utilities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Function：normal image loading listener(do nothing)
 */
final class NoOpImageLoadingListener implements ImageLoadingListener {

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {

	}
}
