/*
 * onCreateView builds a black ImageView with an ImageZoomTouchListener, then shows the bitmap
 * field if it is set, or else starts ImageLoadTask on imagePath with this fragment and the view.
 * refreshImage is package-visible, so ImageLoadTask in the same package can reach it.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.views.ImageZoomTouchListener;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.base.views.LoadingDialog;
import com.quamerio.chengdoukewaifudao.R;

import java.io.File;

/**
 * A picture of an information ("imagePath" argument), dragged and pinch-zoomed. ImageLoadTask
 * fetches it (kept on the device, under imageDir by file name, or downloaded).
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentZoomIormation extends AppsNormalFragment implements LoadingCancelListener {
	/**
	 * Static, so every instance shares it; each onCreateView resets it to the "information" folder
	 * under the app's cache directory.
	 */
	static String imageDir;
	Context context;
	String imagePath;
	/**
	 * When set, onCreateView shows it at once instead of starting a new load.
	 */
	Bitmap bitmap;
	LoadingDialog loadingDialog;

	public Home_PageLayaoutBaseLynxFragmentZoomIormation(AppsRootFragment parent, int type) {
		super(parent, type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		imagePath = getArguments().getString("imagePath");
		imageDir = new File(context.getCacheDir(), "information").getPath();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		ImageView imageView = new ImageView(context);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		if (bitmap != null) {
			// With fit false the MATRIX scale type draws the picture at its own size from the
			// top-left, so only the image matrix decides its position and scale.
			refreshImage(imageView, bitmap, false);
		} else {
			new ImageLoadTask(this, imageView).execute(new String[] { imagePath });
		}
		return imageView;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** Shows the picture fitted to the screen, or (fit false) at its size, ready to be zoomed. */
	void refreshImage(ImageView imageView, Bitmap bitmap, boolean fit) {
		// FIT_CENTER scales the whole picture into the view keeping its ratio, e.g. 2000x1000 in a
		// 1000-pixel-wide view shows at 1000x500; MATRIX ignores the view size.
		imageView.setScaleType(fit ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.MATRIX);
		imageView.setImageBitmap(bitmap);
	}
}
