// SHELL (issue 12)
package com.quamerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.views.LoadingDialog;

/** A picture of an article, zoomable. */
public class Home_PageLayaoutBaseLynxFragmentZoomIormation extends AppsNormalFragment {
	static String imageDir;
	Context context;
	String imagePath;
	Bitmap bitmap;
	LoadingDialog loadingDialog;

	void onCancelLoadingDialog() {
	}

	void refreshImage(ImageView imageView, Bitmap bitmap, boolean fit) {
	}
}
