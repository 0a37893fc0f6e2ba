package com.quamerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

/** Helpers for pictures on the sd card. */
public class BitmapUtils {
	/** whether the sd card is there to keep photos on */
	public static boolean isHasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The picture of this file, read at 1/size of its width and height. */
	public static Bitmap readPictureFroSDK(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = size;
		return BitmapFactory.decodeFile(path, options);
	}
}
