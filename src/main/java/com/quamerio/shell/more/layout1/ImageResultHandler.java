/*
 * Receives resolved image paths as what 1 messages, copies a non-empty path into
 * PhotoPathHolder.uploadImagePath and starts a PhotoUploadTask for it; other what values and empty
 * paths are ignored.
 */
package com.quamerio.shell.more.layout1;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoPathHolder;

final class ImageResultHandler extends Handler {
	final MoreLayout1Fragment fragment;

	ImageResultHandler(MoreLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			String path = (String) message.obj;
			if (!TextUtils.isEmpty(path)) {
				PhotoPathHolder.uploadImagePath = path;
				if (!TextUtils.isEmpty(path)) {
					new PhotoUploadTask(fragment, fragment.mContext).execute();
				}
			}

		}

	}
}
