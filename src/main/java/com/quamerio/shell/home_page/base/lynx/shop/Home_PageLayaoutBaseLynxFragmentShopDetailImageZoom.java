// SHELL (issue 11)
package com.quamerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.views.LoadingDialog;

/** A picture of a shop, zoomable. */
public class Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom extends AppsRootFragment {
	static String imageDir;
	int screenWidth;
	Bitmap currentBitmap;
	LoadingDialog loadingDialog;

	void onCancelLoadingDialog() {
	}
}
