/*
 * Compresses a bitmap to a JPEG file in the temporary-files folder.
 */
package com.quamerio.base.utilities;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** Writes pictures to the cache folder. */
public class ImageCache {
	/**
	 * Writes the bitmap as a JPEG named name into the app's cache folder (java.io.tmpdir), at
	 * quality*100 (0.3 gives 30), and returns its path; null when nothing could be written.
	 */
	public static String renameBitmap(Bitmap bitmap, String name, float quality) {
		if (bitmap == null) {
			return null;
		}
		// An existing file of the same name is overwritten.
		File file = new File(System.getProperty("java.io.tmpdir"), name);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// The quality is clamped to 1–100: 1.5 gives 100, 0 or a negative gives 1.
				bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, (int) (quality * 100))), out);
			} finally {
				out.close();
			}
			// The path is returned only after the stream has closed without error.
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
