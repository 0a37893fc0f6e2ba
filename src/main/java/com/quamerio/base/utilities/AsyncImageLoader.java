package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture in the background and hands it to a callback on the UI thread (null when it
 * could not be had). With cache, the picture is kept on the device (ImageFileSaver, under its
 * URL) and read from there the next time.
 */
public class AsyncImageLoader {
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String imageUrl);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void loadBitmap(final Context context, final String imageUrl, final ImageView imageView,
			final ImageCallback callback, final boolean cache) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = cache ? ImageFileSaver.getImageFromLocal(context, imageUrl) : null;
				if (bitmap == null) {
					bitmap = download(imageUrl);
					if (cache) {
						ImageFileSaver.saveImageToLocal(context, bitmap, imageUrl);
					}
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (imageView != null && loaded != null) {
							imageView.setImageBitmap(loaded);
						}
						if (callback != null) {
							callback.imageLoaded(loaded, imageUrl);
						}
					}
				});
			}
		}).start();
	}

	private static Bitmap download(String imageUrl) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
