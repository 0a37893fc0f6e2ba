// SHELL (issue 6)
package com.quamerio.base.utilities;

import android.graphics.Bitmap;

/** Writes pictures to the cache folder. */
public class ImageCache {
	public static String renameBitmap(Bitmap bitmap, String name, float quality) {
		return null;
	}
}
