/*
 * Uploads the image at the shared PhotoPathHolder.uploadPath as an AsyncTask. onPreExecute shows
 * the fragment's loading dialog on the UI thread. doInBackground shrinks large files and calls
 * fragment.postPhotofile on a worker thread, and onPostExecute handles the outcome back on the UI
 * thread. On success it passes fragment.URLupload to postPeoPleImageData; on failure it closes the
 * loading dialog, clears URLupload and shows an error dialog. Callers must set uploadPath before
 * execute.
 */
package com.quamerio.shell.more.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.BitmapUtils;
import com.quamerio.base.utilities.ImageCache;
import com.quamerio.base.utilities.LogUtils;
import com.quamerio.base.utilities.PhotoPathHolder;
import com.quamerio.base.views.ButtonDialog;
import com.quamerio.chengdoukewaifudao.R;

import java.io.File;

final class UploadImageTask extends AsyncTask {

	final MoreLayout2Fragment fragment;
	public final Context context;

	public UploadImageTask(MoreLayout2Fragment moreLayout2Fragment, Context context) {

		fragment = moreLayout2Fragment;
		this.context = context;
	}

	private Boolean compressAndUpload() {
		try {
			// images above about 500 KB are downscaled before upload
			if (!TextUtils.isEmpty(PhotoPathHolder.uploadPath)) {
				File file = new File(PhotoPathHolder.uploadPath);
				if (file.exists() && file.length() > 500000L) {
					// size is the ratio of 500000 to the file length, and 10*size < 5 holds for
					// files over 1,000,000 bytes. For example, 2,000,000 bytes gives 0.25, so 5 is
					// passed; 800,000 bytes gives 0.625, so 2 is passed.
					float size = 500000F / (1.0F * file.length());
					Bitmap bitmap;
					if (10F * size < 5F) {
						bitmap = BitmapUtils.readPictureFroSDK(
								PhotoPathHolder.uploadPath, 5);
					} else {
						bitmap = BitmapUtils.readPictureFroSDK(
								PhotoPathHolder.uploadPath, 2);
					}
					// The returned path replaces uploadPath, so the upload below and any later
					// reader see the rewritten file and not the original.
					String imagePath = ImageCache.renameBitmap(bitmap,
							"xinpu_temp.jpg", size);
					// The null check covers a decode that returned no bitmap; otherwise the pixels
					// are freed once written out.
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					PhotoPathHolder.uploadPath = imagePath;
					LogUtils.e("imagePath", imagePath + " |");
				}
			}
			// A path that is empty, missing or 500000 bytes or less reaches postPhotofile
			// unchanged. Any exception, including one from decoding, yields false.
			return fragment.postPhotofile(PhotoPathHolder.uploadPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return compressAndUpload();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		Boolean result = (Boolean) obj;

		// A false result covers both a rejected upload and an exception in compressAndUpload.
		if (result != null) {
			if (result) {
				fragment.postPeoPleImageData(null, fragment.URLupload);
			} else {
				fragment.onCancelLoadingDialog();
				fragment.URLupload = null;

				String message;
				// isUPToMany selects the too-many message and is reset, so the next failure shows
				// the generic one unless it is set again.
				if (fragment.isUPToMany) {
					fragment.isUPToMany = false;
					message = fragment.mContext.getResources().getString(
							R.string.upload_too_many);
				} else {
					message = fragment.mContext.getResources().getString(
							R.string.upload_image_faile);
				}
				ButtonDialog buttondialog = new ButtonDialog(
						fragment.mContext, 1);
				buttondialog.show();
				buttondialog.setDialogMessage(message);
				buttondialog.setDialogLeftButText(R.string.sure);
				buttondialog
						.setDialogBtClickinterfaceListen(new UploadFailDialogListener(this,
								buttondialog));
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		// The loading dialog is shown before the background work starts, and this task closes it
		// only in the failure branch of onPostExecute.
		fragment.loginDialog.show(AppUtils2.getString(context,
				R.string.sumbiting));
		super.onPreExecute();
	}
}
