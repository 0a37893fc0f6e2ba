/*
 * Starts a picture load through the shared ImageLoader and passes the outcome to an optional
 * ImageView and callback. Each call creates its own listener holding that view and callback.
 * ImageLoader must already be initialized with a configuration before loadBitmap is called.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads a picture in the background (Universal Image Loader) and hands it to a callback on the UI
 * thread (null when it could not be had). With cache, the picture is kept on the device and read
 * from there the next time.
 */
public class AsyncImageLoader {
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String imageUrl);
	}

	/**
	 * Pictures are always kept in memory; the cache flag only decides whether they are also
	 * written to disk.
	 */
	public void loadBitmap(Context context, String imageUrl, ImageView imageView, ImageCallback callback, boolean cache) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(cache).build();
		ImageLoader.getInstance().loadImage(imageUrl, options, new CallbackListener(imageView, callback));
	}

	static final class CallbackListener implements ImageLoadingListener {
		final ImageView imageView;
		final ImageCallback callback;

		CallbackListener(ImageView imageView, ImageCallback callback) {
			this.imageView = imageView;
			this.callback = callback;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		/**
		 * Runs on the UI thread, so the view can be set directly; the view is filled before the
		 * callback runs.
		 */
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (imageView != null) {
				imageView.setImageBitmap(loadedImage);
			}
			if (callback != null) {
				callback.imageLoaded(loadedImage, imageUri);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			// The ImageView is left as it was on failure; only the callback hears of it.
			if (callback != null) {
				callback.imageLoaded(null, imageUri);
			}
		}

		/**
		 * A cancelled load calls neither the view nor the callback.
		 */
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
}
