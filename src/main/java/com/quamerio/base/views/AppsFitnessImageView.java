/*
 * Uses Universal Image Loader: startLoadImage builds display options from the cache flag and the
 * placeholder, then hands this view and an explicit target size to the shared ImageLoader, which
 * must already be initialised with a configuration.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/** A picture loaded from a URL at a given size. */
public class AppsFitnessImageView extends ImageView {
	public AppsFitnessImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads url decoded at size[0] x size[1] pixels, showing placeholder (a drawable id; 0 for
	 * none) until it is there or when it fails; cache keeps it in memory and on disk.
	 */
	public void startLoadImage(String url, int placeholder, boolean cache, int[] size) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(cache).cacheOnDisk(cache);
		if (placeholder != 0) {
			options.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder);
		}
		// size needs at least two entries; ImageSize makes the loader decode to that width and
		// height instead of the view's measured size, and the null listeners mean no progress or
		// completion callbacks.
		ImageLoader.getInstance().displayImage(url, new ImageViewAware(this), options.build(),
				new ImageSize(size[0], size[1]), null, null);
	}
}
