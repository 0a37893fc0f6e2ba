// SHELL (issue 6)
package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** Saves, reads and shows pictures kept on the device. */
public class ImageFileSaver {
	public static void saveImageToLocal(Context context, Bitmap bitmap, String name) {
	}

	public static Bitmap getImageFromLocal(Context context, String name) {
		return null;
	}

	public static void imageload(Context context, ImageView imageView, String url) {
	}
}
