/*
 * Resolves a picked image Uri to a file path on a worker thread. The result is left in the shared
 * PhotoPathHolder.photoPath and is also posted to the fragment's mHandler as a message with what
 * set to 1, the code ImagePathHandler acts on.
 */
package com.quamerio.shell.more.layout3;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.PhotoPathHolder;

import java.util.Locale;

final class ImagePathThread extends Thread {

	final MoreLayout3Fragment fragment;

	final String path;

	final Uri uri;

	ImagePathThread(MoreLayout3Fragment moreLayout3Fragment, String path,
			Uri uri) {
		fragment = moreLayout3Fragment;
		this.path = path;
		this.uri = uri;
	}

	@Override
	public final void run() {
		try {
			// Paths starting with "/external" or "/storage" are resolved through
			// AppUtils2.getRealFilePath with the fragment's context. Any other path is taken from
			// the Uri's own getPath.
			if (path.startsWith("/external")
					|| path.startsWith("/storage")) {
				PhotoPathHolder.photoPath = AppUtils2.getRealFilePath(
						fragment.mContext, uri);
			} else {
				PhotoPathHolder.photoPath = uri.getPath();
			}
			// Only paths ending jpg, jpeg, png or webp, in any case, are sent; anything
			// else, or an exception, ends silently.
			if (!TextUtils.isEmpty(PhotoPathHolder.photoPath)
					&& PhotoPathHolder.photoPath.toLowerCase(Locale.ROOT).matches(".*(jpg|jpeg|png|webp)")) {
				Message message = new Message();
				message.obj = PhotoPathHolder.photoPath;
				message.what = 1;
				// sendMessage queues the message on the handler's thread, so the upload that
				// follows starts there and not on this worker.
				fragment.mHandler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
