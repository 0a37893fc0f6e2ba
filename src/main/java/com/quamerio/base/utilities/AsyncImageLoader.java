// SHELL (issue 12)
package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** Loads a picture in the background and hands it to a callback. */
public class AsyncImageLoader {
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String imageUrl);
	}

	public void loadBitmap(Context context, String imageUrl, ImageView imageView, ImageCallback callback, boolean cache) {
	}
}
