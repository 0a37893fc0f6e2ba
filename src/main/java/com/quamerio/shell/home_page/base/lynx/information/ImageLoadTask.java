/*
 * Loads one bitmap off the main thread for the zoom screen that owns it, and writes the result
 * back into that owner. onPreExecute shows the owner's loading dialog. doInBackground tries, in
 * order, the owner's saved local image, a file in the shared image directory named after the URL,
 * and finally an HTTP download. onPostExecute dismisses the dialog and, on success, stores the
 * bitmap on the owner, redraws the image view and saves the bitmap under the owner's image path.
 * Only the first URL passed to execute is used.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.quamerio.base.utilities.ResourceUtils;
import com.quamerio.base.utilities.ImageFileSaver;
import com.quamerio.chengdoukewaifudao.R;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageLoadTask extends AsyncTask {
	/**
	 * The view that receives the bitmap once loading succeeds.
	 */
	ImageView imageView;
	final Home_PageLayaoutBaseLynxFragmentZoomIormation owner;

	public ImageLoadTask(Home_PageLayaoutBaseLynxFragmentZoomIormation owner, ImageView imageView) {
		super();
		this.owner = owner;
		this.imageView = imageView;
	}

	/**
	 * Returns null instead of throwing. A null URL, a non-200 response, an out-of-memory error
	 * while decoding, or any other exception all end in null, which onPostExecute treats as
	 * nothing to show.
	 */
	private Bitmap decodeBitmap(String... urls) {
		String fileName;

		try {
			String path = urls[0];
			if (path == null) {
				return null;
			}

			// The local check uses the owner's imagePath, not the URL, so a saved image is
			// returned whatever URL is passed.
			Bitmap bmp = ImageFileSaver.getImageFromLocal(
					this.owner.context,
					this.owner.imagePath);
			if (bmp != null) {
				return bmp;
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inSampleSize = 1;
			// The cache file name is the text after the last slash; for example, a URL ending in
			// /img/p42.png maps to p42.png inside imageDir.
			fileName = path == null || path.length() == 0 ? null : path.substring(path.lastIndexOf("/") + 1);
			File dir = new File(Home_PageLayaoutBaseLynxFragmentZoomIormation.imageDir);
			if (!dir.exists()) {
				// mkdir creates only the final directory level of imageDir.
				dir.mkdir();
			}

			File image = new File(dir, fileName);
			try {
				// cached file first, otherwise download
				if (image.exists()) {
					FileInputStream stream = new FileInputStream(image.getPath());
					try {
						bmp = BitmapFactory.decodeStream(stream, null, options);
					} finally {
						stream.close();
					}
					return bmp;
				}

				HttpResponse response = new DefaultHttpClient()
						.execute(new HttpGet(urls[0]));
				// Any status other than 200 yields null without reading the body.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return null;
				}

				bmp = BitmapFactory.decodeStream(
						response.getEntity().getContent(), null, options);
				return bmp;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.decodeBitmap(((String[]) params));
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		this.owner.onCancelLoadingDialog();
		if (bitmap != null) {
			// The bitmap is stored on the owner first, and the save call below reads it from that
			// field.
			this.owner.bitmap = bitmap;
			this.owner.refreshImage(this.imageView,
					bitmap, false);
			ImageFileSaver.saveImageToLocal(
					this.owner.context,
					this.owner.bitmap, this.owner.imagePath);
		}

		super.onPostExecute(bitmap);
	}

	@Override
	protected final void onPreExecute() {
		if (this.owner.loadingDialog != null) {
			this.owner.loadingDialog.show(ResourceUtils.getString(
					this.owner.context,
					R.string.str_loading));
		}

		super.onPreExecute();
	}

}
