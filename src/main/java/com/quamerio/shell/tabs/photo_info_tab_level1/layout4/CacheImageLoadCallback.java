/*
 * Image callback for the layout 4 detail fragment's cached article. It does nothing with a loaded
 * bitmap and only logs the URL, under its own tag, when the load gave no bitmap.
 */
package com.quamerio.shell.tabs.photo_info_tab_level1.layout4;

import android.graphics.Bitmap;
import android.util.Log;

import com.quamerio.base.utilities.AsyncImageLoader;

/**
 * Told when the picture of the cached article has been fetched. The loader has kept it on the
 * device for the share, so only a picture that could not be had is noted.
 */
final class CacheImageLoadCallback implements AsyncImageLoader.ImageCallback {
	final Photo_Info_Tab_Level1Layout4DetailFragment fragment;

	CacheImageLoadCallback(Photo_Info_Tab_Level1Layout4DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String imageUrl) {
		if (bitmap == null) {
			Log.e("CacheImageLoadCallback", "no picture " + imageUrl);
		}
	}
}
