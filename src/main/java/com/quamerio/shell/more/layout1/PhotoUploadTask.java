/*
 * Uploads the image at PhotoPathHolder.uploadImagePath as an AsyncTask: onPreExecute shows the
 * fragment's loading dialog, the background step shrinks large files and calls
 * fragment.postPhotofile, and onPostExecute either passes URLupload on to postPeoPleImageData or
 * shows a failure dialog.
 */
package com.quamerio.shell.more.layout1;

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

final class PhotoUploadTask extends AsyncTask {
	public final Context context;
	final MoreLayout1Fragment fragment;

	public PhotoUploadTask(MoreLayout1Fragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * Returns postPhotofile's result, or false if anything throws; before that, uploadImagePath
	 * may be replaced by the path of the shrunk copy.
	 */
	private Boolean compressAndUpload() {
		Boolean ret = false;
		try {
			if (!TextUtils.isEmpty(PhotoPathHolder.uploadImagePath)) {
				File imageFile = new File(PhotoPathHolder.uploadImagePath);
				// files above roughly 500 KB are downscaled before upload
				if (imageFile.exists() && imageFile.length() > 500000L) {
					float num = 500000.0F / (imageFile.length() * 1.0F);
					Bitmap compressedBitmap = null;
					// num*10 < 5 holds for files over 1,000,000 bytes: a 2,000,000-byte file gives
					// num 0.25 and factor 5, while an 800,000-byte file gives 0.625 and factor 2.
					if (num * 10 < 5) {
						compressedBitmap = BitmapUtils.readPictureFroSDK(PhotoPathHolder.uploadImagePath, 5);
					} else {
						compressedBitmap = BitmapUtils.readPictureFroSDK(PhotoPathHolder.uploadImagePath, 2);
					}

					String imagePath = ImageCache.renameBitmap(compressedBitmap, "xinpu_temp.jpg", num);
					// The bitmap is recycled only after renameBitmap has used it, and this is
					// skipped when it is null or already recycled.
					if (compressedBitmap != null && !(compressedBitmap.isRecycled())) {
						compressedBitmap.recycle();
					}
					PhotoPathHolder.uploadImagePath = imagePath;
					LogUtils.e("imagePath", imagePath + " |");
				}
			}
			ret = fragment.postPhotofile(PhotoPathHolder.uploadImagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return compressAndUpload();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		if (success != null) {
			if (success) {
				fragment.postPeoPleImageData(null, this.fragment.URLupload);
			} else {
				String text = "";
				// On failure the loading dialog is closed and URLupload is cleared; isUPToMany
				// picks the too-many message and is reset, so it affects only one failure.
				fragment.onCancelLoadingDialog();
				fragment.URLupload = null;
				if (fragment.isUPToMany) {
					fragment.isUPToMany = false;
					text = fragment.mContext.getResources().getString(R.string.upload_too_many);
				} else {
					text = fragment.mContext.getResources().getString(R.string.upload_image_faile);
				}
				ButtonDialog alert = new ButtonDialog(fragment.mContext, 1);
				alert.show();
				alert.setDialogMessage(text);
				alert.setDialogLeftButText(R.string.sure);
				alert.setDialogBtClickinterfaceListen(new UploadDialogListener(this, alert));
			}
		}

		super.onPostExecute(success);
	}

	@Override
	protected final void onPreExecute() {
		fragment.loginDialog.show(AppUtils2.getString(context, R.string.sumbiting));
		super.onPreExecute();
	}
}
