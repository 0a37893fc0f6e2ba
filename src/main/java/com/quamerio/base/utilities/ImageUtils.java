package com.quamerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Calendar;

public final class ImageUtils {

	/**************************************************************************** 
	 * Function：create a photo file name from the current time
	 */
	public static String createPhotoName() {
		final Calendar calendar = Calendar.getInstance();
		// Builds the year, then two-digit month, day, hour, minute and second, then ".jpg". MONTH
		// is zero-based, hence the + 1. Two calls within the same second return the same name.
		return String.valueOf(calendar.get(Calendar.YEAR) + formatNum(calendar.get(Calendar.MONTH) + 1) + formatNum(calendar.get(Calendar.DATE)) + formatNum(calendar.get(Calendar.HOUR_OF_DAY))
				+ formatNum(calendar.get(Calendar.MINUTE)) + formatNum(calendar.get(Calendar.SECOND)) + ".jpg");
	}

	/**************************************************************************** 
	 * Function：format function (the name of the picture, in fact, is the use of the current time)
	 */
	public static String formatNum(int num) {
		// Pads single digits to two characters, so 7 gives "07". Values of 10 and above pass
		// through unchanged.
		return num < 10 ? ("0" + num) : String.valueOf(num);
	}

	/**************************************************************************** 
	 * Function：load image to set the image size to fit the width to adjust the height
	 */
	public static void imageFitload(final Context activity, final ImageView imageView, final String data, int w, int h) {

		// Null or empty data loads nothing. Load errors are printed and ignored.
		if (!TextUtils.isEmpty(data)) {
			try {
				// cache on disc only, not in memory
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true).build();
				ImageSize targetSize = new ImageSize(w, h); // result Bitmap will be fit to this size

				// loadImage does not bind to the view. The listener sizes the view and sets the
				// bitmap once loading completes.
				ImageLoader.getInstance().loadImage(data, targetSize, options, new FitWidthImageLoadingListener(activity, imageView));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/****************************************************************************
	 * Function：load image to set the image size to fill complete
	 */
	public static void imageload(final Context activity, ImageView imageView, final String data) {
		// The scale type is set even when data is empty.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (!TextUtils.isEmpty(data)) {
			try {
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
				// The listener saves each loaded bitmap locally under the original data URL.
				ImageLoader.getInstance().displayImage(data, imageView, options, new SaveImageLoadingListener(activity, data));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/****************************************************************************
	 * Function：load image with rounded corners, filling the view
	 */
	public static void imageload_yuan(final Context activity, ImageView imageView, final String data) {
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (!TextUtils.isEmpty(data)) {
			if (!TextUtils.isEmpty(data)) {
				try {
					// Corners are rounded with a 20-pixel radius, and the image is cached both in
					// memory and on disk.
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).displayer(new RoundedBitmapDisplayer(20)).cacheOnDisc(true).build();
					ImageLoader.getInstance().displayImage(data, imageView, options, new NoOpImageLoadingListener());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
