/*
 * Background thread that turns a picked image's path and Uri into a file path and stores it in the
 * shared PhotoPathHolder.resolvedPath. When the path ends in a supported extension, the thread
 * posts it as message 1 to the fragment's imageResultHandler, which starts the upload. Nothing is
 * posted otherwise, and exceptions are printed and swallowed.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.PhotoPathHolder;

final class ImagePathResolver extends Thread {
	final String imagePath;
	final Uri imageUri;
	final Home_PageLayoutBaseLynxkFragment4New fragment;
	ImagePathResolver(Home_PageLayoutBaseLynxkFragment4New fragment,String path, Uri uri){
		this.fragment=fragment;
		imagePath=path;
		imageUri=uri;
		
	}
  @Override
  public final void run(){
		try {
			// Paths under /external or /storage are resolved from the Uri through AppUtils2, and
			// any other path uses the Uri's own path directly.
			if ((imagePath.startsWith("/external"))
					|| (imagePath.startsWith("/storage"))) {
				PhotoPathHolder.resolvedPath = AppUtils2.getRealFilePath(
						fragment.activity, this.imageUri);
			} else
				PhotoPathHolder.resolvedPath =this. imageUri.getPath();
			// The suffix test is case-sensitive and has no dot, so "a.jpg" passes but "a.JPG" does
			// not. The empty check guards only the "jpg" test, and a null path in the later tests
			// throws into the catch.
			if (((!TextUtils.isEmpty(PhotoPathHolder.resolvedPath))
					&& (PhotoPathHolder.resolvedPath.endsWith("jpg")))
					|| (PhotoPathHolder.resolvedPath.endsWith("png"))
					|| (PhotoPathHolder.resolvedPath.endsWith("webp"))) {
				Message message = new Message();
				message.obj = PhotoPathHolder.resolvedPath;
				message.what = 1;
				fragment.imageResultHandler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
