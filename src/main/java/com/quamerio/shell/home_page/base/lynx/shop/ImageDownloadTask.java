/*
 * Loads one picture for the zoom screen off the UI thread. It first reads a cached copy from the
 * directory named by imageDir. Otherwise it downloads the URL over HTTP and saves the decoded
 * image there as PNG. On the UI thread it then stores the result as zoom.currentBitmap, scales it
 * to the screen width and centres it vertically in the given ImageView. The zoom screen's loading
 * dialog is shown before the work starts and cancelled when it ends, whether or not a bitmap was
 * loaded.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.chengdoukewaifudao.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageDownloadTask extends AsyncTask {
    final Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom zoom;
    ImageView imageView;

    public ImageDownloadTask(Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom imageZoom, ImageView imageView) {
        this.zoom = imageZoom;
        this.imageView = imageView;
    }

    // Loads the image from the local cache file if possible, otherwise downloads and caches it.
    private static Bitmap downloadBitmap(String[] params) {
        Bitmap bitmap = null;

        try {
            if (params[0] != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inSampleSize = 1;
                // The cache name is the text after the last slash, so ".../a/b.png" gives "b.png".
                // A URL with no slash uses the whole string, because lastIndexOf returns -1 and -1
                // + 1 is 0.
                String filename = params[0] != null && params[0].length() != 0 ? params[0].substring(params[0].lastIndexOf("/") + 1) : null;

                File dir = new File(Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom.imageDir);
                if (!dir.exists()) {
                    // mkdir creates only the last directory level, so the parent of imageDir must
                    // already exist.
                    dir.mkdir();
                }

                File file = new File(dir, filename);
                // A cached file that fails to decode, such as an empty one left by an earlier
                // failed download, is deleted and fetched again.
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file.getPath());
                    bitmap = BitmapFactory.decodeStream(fis, null, options);
                    fis.close();
                    if (bitmap != null) {
                        return bitmap;
                    }

                    file.delete();
                }

                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                HttpClient client = new DefaultHttpClient();
                HttpResponse response = client.execute(new HttpGet(params[0]));
                StatusLine status = response.getStatusLine();
                // Any status other than 200 returns null and leaves the empty cache file in place.
                if (status.getStatusCode() == HttpStatus.SC_OK) {
                    InputStream in = response.getEntity().getContent();
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                    // Data that is not an image gives no bitmap: nothing is saved, and the empty
                    // file made above is fetched again on the next load.
                    if (bitmap == null) {
                        return null;
                    }

                    FileOutputStream fos = new FileOutputStream(file);
                    // Every image is re-encoded as PNG whatever its source format. The quality
                    // value of 100 has no effect for PNG.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                }
            }
        } catch (Exception e) {
            // Any exception, whether from file access or the network, is logged. The method then
            // returns whatever bitmap was decoded so far, usually null.
            e.printStackTrace();
        }

        return bitmap;
    }

    protected final Object doInBackground(Object[] params) {
        // params[0] is the image URL. Only the first parameter is read.
        return downloadBitmap((String[]) params);
    }

    protected final void onPostExecute(Object object) {
        Bitmap bitmap = (Bitmap) object;
        this.zoom.onCancelLoadingDialog();
        if (bitmap != null) {
            this.zoom.currentBitmap = bitmap;
            // The bitmap is fitted to the screen width. For example, with screenWidth 1080 and a
            // 540x400 bitmap, the scale is 2.0, newHeight is 800 and, in a 1200-pixel-high view,
            // the shift down is (1200 - 800) / 2 = 200.
            float scaleWidth = (float) this.zoom.screenWidth / (float) bitmap.getWidth();
            this.imageView.setImageBitmap(bitmap);
            Matrix matrix = new Matrix();
            matrix.set(this.imageView.getImageMatrix());
            int newHeight = (int) ((float) bitmap.getHeight() * scaleWidth);
            matrix.postScale(scaleWidth, scaleWidth, 0.0F, 0.0F);
            // The centring offset uses integer division, so an odd leftover height loses half a
            // pixel.
            matrix.postTranslate(0.0F, (this.imageView.getHeight() - newHeight) / 2);
            this.imageView.setImageMatrix(matrix);
        }

        super.onPostExecute(bitmap);
    }

    protected final void onPreExecute() {
        // If the zoom screen has no loading dialog yet, the task starts without one.
        if (this.zoom.loadingDialog != null)
            this.zoom.loadingDialog.show(AppUtils2.getString(this.zoom.mContext, R.string.str_loading));

        super.onPreExecute();
    }
}
