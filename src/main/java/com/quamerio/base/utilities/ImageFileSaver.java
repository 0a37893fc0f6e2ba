/*
 * Keeps pictures as PNG files in a private cache subfolder, with each file named from the hash of
 * its URL. Saving and reading find the same file because both go through imageFile. A save failure
 * is only logged, so a later read simply finds nothing.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/** Saves and reads pictures kept on the device, under the URL they came from. */
public class ImageFileSaver {
	/** The file of a picture: cacheDir/images/ and the hash of its URL. */
	private static File imageFile(Context context, String name) {
		// Only the hash is used, so any URL text is safe as a name: "a" hashes to 97 and becomes
		// "61.png".
		return new File(new File(context.getCacheDir(), "images"), Integer.toHexString(name.hashCode()) + ".png");
	}

	public static void saveImageToLocal(Context context, Bitmap bitmap, String name) {
		if (bitmap == null || name == null) {
			return;
		}
		File file = imageFile(context, name);
		// Creates the images folder first; otherwise opening the stream would fail on first use.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG keeps every pixel, so the quality 100 has no effect on it.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The picture saved under name, or null when none was. */
	public static Bitmap getImageFromLocal(Context context, String name) {
		if (name == null) {
			return null;
		}
		File file = imageFile(context, name);
		// BitmapFactory.decodeFile also gives null when the file exists but cannot be decoded.
		return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}
}
