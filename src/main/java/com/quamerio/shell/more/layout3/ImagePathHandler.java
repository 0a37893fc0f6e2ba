/*
 * Starts an image upload when a message arrives whose what is 1 and whose obj is a non-empty
 * String. The path is stored in the shared PhotoPathHolder.uploadPath, and then an UploadImageTask
 * is started for the fragment. Other codes fall through to default and are ignored.
 */
package com.quamerio.shell.more.layout3;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoPathHolder;

final class ImagePathHandler extends Handler {

	final MoreLayout3Fragment fragment;

	ImagePathHandler(MoreLayout3Fragment moreLayout3Fragment) {
		fragment = moreLayout3Fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		String imagePath;
		switch (message.what) {
		case 1:
			// For code 1, obj must be a String or the cast throws ClassCastException.
			imagePath = (String) message.obj;
			if (!TextUtils.isEmpty(imagePath)) {
				// UploadImageTask reads PhotoPathHolder.uploadPath instead of taking a parameter,
				// so it has to be set before execute.
				PhotoPathHolder.uploadPath = imagePath;
				if (!TextUtils.isEmpty(imagePath)) {
					new UploadImageTask(fragment, fragment.mContext).execute();
				}
			}
			break;
		default:
			break;
		}
	}
}
