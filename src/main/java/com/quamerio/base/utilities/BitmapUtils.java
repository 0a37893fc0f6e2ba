// SHELL (issue 6)
package com.quamerio.base.utilities;

import android.graphics.Bitmap;

/** Helpers for pictures on the sd card. */
public class BitmapUtils {
	public static boolean isHasSdcard() {
		return false;
	}

	public static Bitmap readPictureFroSDK(String path, int size) {
		return null;
	}
}
