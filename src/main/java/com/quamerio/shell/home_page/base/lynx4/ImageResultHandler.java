/*
 * Main-thread handler that takes a resolved image path from message 1, stores it in
 * PhotoPathHolder.uploadPath and starts an ImageUploadTask, ignoring all other codes.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.PhotoPathHolder;

final class ImageResultHandler extends Handler {
final Home_PageLayoutBaseLynxkFragment4New fragment;
	ImageResultHandler(Home_PageLayoutBaseLynxkFragment4New fragment){
		this.fragment=fragment;
	}
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String path = (String) msg.obj;
			// An empty path starts no upload and leaves uploadPath unchanged.
			if (!TextUtils.isEmpty(path)) {
				PhotoPathHolder.uploadPath = path;
				if (!TextUtils.isEmpty(path)) {
					new ImageUploadTask(fragment, fragment.activity).execute();
				}
			}
			break;
		}
	}

}
