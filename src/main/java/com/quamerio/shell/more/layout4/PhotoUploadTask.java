/*
 * Background task that shrinks the chosen image when needed, uploads it through the fragment and
 * reports the outcome. onPreExecute shows the fragment's loading dialog, doInBackground compresses
 * files over 500,000 bytes and calls postPhotofile, and onPostExecute either forwards URLupload to
 * postPeoPleImageData or closes the loading dialog and shows a one-button failure dialog. The
 * image path is shared through the static PhotoPathHolder.imagePath, which this task overwrites
 * with the compressed file's path.
 */
package com.quamerio.shell.more.layout4;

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

    /**
     * 外部类
     */
    final MoreLayout4Fragment fragment;


    /**
     * 上下文
     */
    public final Context context;


    /**
     * 内部类 与外部类之间传递参数的构造函数
     *
     * @param fragmentclass 外部类
     * @param context       上下文
     */
    public PhotoUploadTask(MoreLayout4Fragment fragmentclass, Context context) {
        this.fragment = fragmentclass;
        this.context = context;
    }

    /**
     * Returns true only when postPhotofile reports success; any exception is printed and leaves
     * the result false.
     */
    private Boolean uploadPhoto() {
        Boolean uploadResult = false;
        try {
            /*
            判断大小，小于500Kb不压缩了
             */
            if (! TextUtils.isEmpty(PhotoPathHolder.imagePath)) {
                File file = new File(PhotoPathHolder.imagePath);
                if (file.exists()) {
                    long fileSize = file.length();
                    if (fileSize > (500 * 1000)) {
                        float fileSizeF = 1.0f * fileSize;
                        float sizeF = 500 * 1000.0f;
                        // ratio is target size over actual size: 2,000,000 bytes gives 0.25, and
                        // 10 * 0.25 = 2.5 is below 5, so the read factor is 5; 800,000 bytes gives
                        // 0.625, so 6.25 picks 2.
                        float ratio = sizeF / fileSizeF;
                        Bitmap bitmap;
                        // The test is the same as ratio < 0.5, which means a file larger than
                        // 1,000,000 bytes.
                        if (10 * ratio < 5) {
                            bitmap = BitmapUtils.readPictureFroSDK(PhotoPathHolder.imagePath, 5);
                        } else {
                            bitmap = BitmapUtils.readPictureFroSDK(PhotoPathHolder.imagePath, 2);
                        }
                        String newPath = ImageCache.renameBitmap(bitmap, "xinpu_temp.jpg", ratio);
                        // The bitmap may be null if reading failed; otherwise it is recycled once
                        // renameBitmap has used it, freeing its pixel memory.
                        if (null != bitmap && ! bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        // From here on the upload uses the compressed file, because the shared
                        // path is replaced.
                        PhotoPathHolder.imagePath = newPath;
                        LogUtils.e("imagePath", newPath + " |");
                    }
                }
            }
            // The upload is attempted even when the path is empty or the file is missing;
            // postPhotofile decides the result then.
            uploadResult = fragment.postPhotofile(PhotoPathHolder.imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadResult;
    }

    @Override
    protected Boolean doInBackground(Object[] params) {
        return uploadPhoto();
    }

    @Override
    protected void onPostExecute(Object result) {
        Boolean uploadResult = (Boolean) result;
        if (null != uploadResult) {
            if (uploadResult) {
                // 这里需要提交会员数据到远程
                fragment.postPeoPleImageData(null, fragment.URLupload);
            } else {
                fragment.onCancelLoadingDialog();
                fragment.URLupload = null;
                String tip;
                // isUPToMany selects the too-many message and is reset, so the next failure shows
                // the generic message.
                if (fragment.isUPToMany) {
                    fragment.isUPToMany = false;
                    tip = fragment.mContext.getResources().getString(R.string.upload_too_many);
                } else {
                    tip = fragment.mContext.getResources().getString(R.string.upload_image_faile);
                }
                ButtonDialog dialog = new ButtonDialog(fragment.mContext, 1);
                dialog.show();
                dialog.setDialogMessage(tip);
                dialog.setDialogLeftButText(R.string.sure);
                // The listener closes this dialog when its single button is pressed.
                dialog.setDialogBtClickinterfaceListen(new UploadResultDialogListener(this, dialog));
            }
        }
        super.onPostExecute(uploadResult);
    }


    @Override
    protected void onPreExecute() {
        // 上传的时候，提示
        fragment.loginDialog.show(AppUtils2.getString(context, R.string.sumbiting));
        super.onPreExecute();
    }

}
