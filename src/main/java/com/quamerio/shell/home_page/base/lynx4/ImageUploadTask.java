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
				Bitmap bitmap1 = null;
				File osf = new File(PhotoPathHolder.uploadPath);
				if (osf.exists() && osf.length() > 500000L) {
					float radio = 500000.0f
							/ ((float) osf.length() * 1.0f);
					if (radio * 10.0f < 5.0f) {
						bitmap1 = BitmapUtils.readPictureFroSDK(
								PhotoPathHolder.uploadPath, 5);
					} else {
						bitmap1 = BitmapUtils.readPictureFroSDK(
								PhotoPathHolder.uploadPath, 2);
					}
					String imagePath = ImageCache.renameBitmap(bitmap1,
							"xinpu_temp.jpg", radio);
					if (bitmap1 != null && !bitmap1.isRecycled()) {
						bitmap1.recycle();
					}
					PhotoPathHolder.uploadPath = imagePath;
					LogUtils.e("imagePath", PhotoPathHolder.uploadPath + " |");
				}
			}
			return fragment.uploadImage(PhotoPathHolder.uploadPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return compressAndUpload();
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
		Boolean localBoolean = (Boolean) paramObject;
		Boolean.valueOf(false);
		if (localBoolean != null) {
			if (localBoolean.booleanValue()) {
				JSONObject js = new JSONObject();
				JSONObject js2 = new JSONObject();
				JSONObject js3 = new JSONObject();
				try {
					js3.put("image", fragment.uploadedImageUrl);
					js2.put("data", js3);
					js2.put("msg", "");
					js2.put("result", "1");
					js.put("event",
							fragment.pageVisibilityHandler
									.getHbcallback());
					js.put("result", js2);
					fragment.pageVisibilityHandler.pastParamToJs(
							js.toString());
					if (fragment.loadingDialog.isShowing()) {
						fragment.loadingDialog.cancel();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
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
		super.onPostExecute(localBoolean);
	}

	@Override
	protected final void onPreExecute() {
		fragment.loadingDialog.show(AppUtils2.getString(context,
				R.string.sumbiting));
		super.onPreExecute();
	}

}
