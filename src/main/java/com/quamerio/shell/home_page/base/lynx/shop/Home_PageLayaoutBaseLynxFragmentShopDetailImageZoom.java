/*
 * Zoom screen that builds one matrix-scaled ImageView the first time its view is created, sets
 * imageDir under the app cache and screenWidth, and starts ImageDownloadTask with the imageUrl
 * argument; ImageZoomTouchListener handles the touches. screenWidth, currentBitmap and
 * loadingDialog are package-visible, shared with the package's other classes.
 */
package com.quamerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.views.ImageZoomTouchListener;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.chengdoukewaifudao.R;

/**
 * A picture of a shop ("imageUrl"), at screen width, dragged and pinch-zoomed; it is kept in
 * imageDir once downloaded.
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom extends AppsRootFragment implements LoadingCancelListener {
	/**
	 * Static, so all instances share the last value set; each first view creation sets the same
	 * cache path.
	 */
	static String imageDir;
	int screenWidth;
	Bitmap currentBitmap;
	LoadingDialog loadingDialog;
	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		if (imageView == null) {
			imageDir = mContext.getCacheDir() + "/shop_images";
			screenWidth = getResources().getDisplayMetrics().widthPixels;
			setTitle(getArguments().getString("title"));
			imageView = new ImageView(mContext);
			// MATRIX scaling draws the picture through the view's image matrix, which lets touches
			// move and scale it.
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			imageView.setOnTouchListener(new ImageZoomTouchListener());
			loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
			// Runs only on first creation, so coming back to this screen does not download the
			// picture again.
			new ImageDownloadTask(this, imageView).execute(new String[] { getArguments().getString("imageUrl") });
		}
		// the view is kept while the screen is covered: it leaves its old parent first
		if (imageView.getParent() != null) {
			((ViewGroup) imageView.getParent()).removeView(imageView);
		}
		return imageView;
	}

	@Override
	public void onCancelLoadingDialog() {
		// Null until the view is first created.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
