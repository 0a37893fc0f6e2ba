// SHELL (issue 12)
package com.quamerio.shell.tabs.photo_info_tab_level1.layout4;

import android.graphics.Bitmap;

import com.quamerio.base.utilities.AsyncImageLoader;

/** Receives the share picture of the cached article. */
final class CacheImageLoadCallback implements AsyncImageLoader.ImageCallback {
	CacheImageLoadCallback(Photo_Info_Tab_Level1Layout4DetailFragment fragment) {
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String imageUrl) {
	}
}
