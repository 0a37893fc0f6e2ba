/*
 * Resolves a picked image's Uri to a file path on its own thread, stores it in the shared static
 * PhotoPathHolder.selectedImagePath, and hands accepted paths to the fragment's mHandler as a
 * Message.
 */
package com.quamerio.shell.more.layout1;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.PhotoPathHolder;

import java.util.Locale;

final class ImagePathThread extends Thread {
	final MoreLayout1Fragment fragment;
	final String path;
	final Uri uri;

	ImagePathThread(MoreLayout1Fragment fragment, String path, Uri uri) {
		this.fragment = fragment;
		this.path = path;
		this.uri = uri;
	}
	@Override
	 public final void run() {
        try {
            // Paths under /external or /storage are looked up through AppUtils2.getRealFilePath
            // with the fragment's context; any other path is taken straight from the Uri.
            if(this.path.startsWith("/external") || this.path.startsWith("/storage")) {
            	PhotoPathHolder.selectedImagePath = AppUtils2.getRealFilePath(fragment.mContext, this.uri);
            } else {
            	PhotoPathHolder.selectedImagePath = this.uri.getPath();
            }

            // Only jpg, jpeg, png or webp names, in any case, are sent, as what 1, which
            // ImageResultHandler uploads. Any exception is only logged.
            if(!TextUtils.isEmpty(PhotoPathHolder.selectedImagePath) && PhotoPathHolder.selectedImagePath.toLowerCase(Locale.ROOT).matches(".*(jpg|jpeg|png|webp)")) {
                Message result = new Message();
                result.obj = PhotoPathHolder.selectedImagePath;
                result.what = 1;
                // sendMessage queues the result for the handler's own thread, so the upload is
                // started there and not on this worker thread.
                fragment.mHandler.sendMessage(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
