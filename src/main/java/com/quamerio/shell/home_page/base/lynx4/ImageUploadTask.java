/*
 * AsyncTask that uploads the image at the shared PhotoPathHolder.uploadPath. It shows the loading
 * dialog first and shrinks files over 500,000 bytes into a temporary JPEG. It then uploads through
 * fragment.uploadImage off the main thread and reports the outcome back. On success it sends a
 * JSON event with the uploaded URL to the page through jsBridge and closes the dialog. On failure
 * it cancels the dialog through the fragment and shows a one-button notice. uploadPath serves as
 * both input and output, because compression replaces it with the temporary file's path.
 */
package com.quamerio.shell.home_page.base.lynx4;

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

import org.json.JSONException;
import org.json.JSONObject;

final class ImageUploadTask extends AsyncTask {
	final Home_PageLayoutBaseLynxkFragment4New fragment;
	public final Context context;

	public ImageUploadTask(Home_PageLayoutBaseLynxkFragment4New fragment,
			Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	private Boolean compressAndUpload() {
		try {
			if (!TextUtils.isEmpty(PhotoPathHolder.uploadPath)) {
				Bitmap bitmap = null;
				File file = new File(PhotoPathHolder.uploadPath);
				// Files of 500,000 bytes or less, and missing files, skip compression and are
				// uploaded as they are.
				if (file.exists() && file.length() > 500000L) {
					// radio is the target size over the actual size, and the factor passed to the
					// reader follows from it. For example, 2,000,000 bytes gives 0.25, and 2.5 < 5
					// selects 5. 800,000 bytes gives 0.625, and 6.25 selects 2. Any file over
					// 1,000,000 bytes therefore uses 5.
					float radio = 500000.0f
							/ ((float) file.length() * 1.0f);
					if (radio * 10.0f < 5.0f) {
						bitmap = BitmapUtils.readPictureFroSDK(
								PhotoPathHolder.uploadPath, 5);
					} else {
						bitmap = BitmapUtils.readPictureFroSDK(
								PhotoPathHolder.uploadPath, 2);
					}
					// Writes the decoded bitmap as the temporary JPEG with radio passed along, and
					// the returned path becomes the new upload source.
					String imagePath = ImageCache.renameBitmap(bitmap,
							"xinpu_temp.jpg", radio);
					// The bitmap is recycled only after renameBitmap has written it, and never
					// while it may still be in use.
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					PhotoPathHolder.uploadPath = imagePath;
					LogUtils.e("imagePath", PhotoPathHolder.uploadPath + " |");
				}
			}
			// Any exception during compression or upload makes the task report false.
			return fragment.uploadImage(PhotoPathHolder.uploadPath);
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
	protected final void onPostExecute(Object result) {
		Boolean uploaded = (Boolean) result;
		if (uploaded != null) {
			if (uploaded.booleanValue()) {
				// The page receives {"event": hbcallback, "result": {"data": {"image":
				// uploadedImageUrl}, "msg": "", "result": "1"}}.
				JSONObject message = new JSONObject();
				JSONObject reply = new JSONObject();
				JSONObject data = new JSONObject();
				try {
					data.put("image", fragment.uploadedImageUrl);
					reply.put("data", data);
					reply.put("msg", "");
					reply.put("result", "1");
					message.put("event",
							fragment.jsBridge
									.getHbcallback());
					message.put("result", reply);
					fragment.jsBridge.pastParamToJs(
							message.toString());
					if (fragment.loadingDialog.isShowing()) {
						fragment.loadingDialog.cancel();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Failure reuses the fragment's cancel handler before showing the one-button
				// dialog.
				fragment.onCancelLoadingDialog();
				ButtonDialog dialog = new ButtonDialog(fragment.activity,
						1);
				dialog.show();
				dialog.setDialogMessage("");
				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogBtClickinterfaceListen(new UploadFailDialogListener(this,
						dialog));
			}
		}
		super.onPostExecute(uploaded);
	}

	@Override
	protected final void onPreExecute() {
		// onPreExecute runs on the main thread before doInBackground, so the dialog is already
		// visible during compression and upload.
		fragment.loadingDialog.show(AppUtils2.getString(context,
				R.string.sumbiting));
		super.onPreExecute();
	}

}
