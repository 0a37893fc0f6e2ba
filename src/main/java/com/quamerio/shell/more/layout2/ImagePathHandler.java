/*
 * Starts an image upload when a message arrives whose what is 1 and whose obj is a non-empty
 * String. The path is stored in the shared PhotoPathHolder.uploadPath, and then an UploadImageTask
 * is started for the fragment. Other message codes are ignored.
 */
package com.quamerio.shell.more.layout2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoPathHolder;

final class ImagePathHandler extends Handler {

	final MoreLayout2Fragment fragment;

	ImagePathHandler(MoreLayout2Fragment moreLayout2Fragment) {
		fragment = moreLayout2Fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1:
			// For code 1, obj must be a String or the cast throws ClassCastException.
			String imagePath = (String) message.obj;

			if (!TextUtils.isEmpty(imagePath)) {

				// UploadImageTask reads PhotoPathHolder.uploadPath instead of taking a parameter,
				// so this must be set before execute.
				PhotoPathHolder.uploadPath = imagePath;
				if (!TextUtils.isEmpty(imagePath)) {
					new UploadImageTask(fragment, fragment.mContext)
							.execute();
				}
			}
			break;
		}
	}
}
