/*
 * Full-screen viewer for an image that another app opens through an intent, shown in a zoomable
 * ImageViewTouch. onCreate builds the screen, reads the file from the intent data and wires the
 * back button and the single-tap toggle for the nav bar. It then posts a runnable so that
 * initViewShow runs after layout. initViewShow loads the file, scales it to the screen width and
 * centres it vertically.
 */
package com.quamerio.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quamerio.base.views.LoadingCancelListener;
import com.quamerio.chengdoukewaifudao.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Function：Other Application open image, use ImageViewTouch present in interface
 */
public class OpenPhotoActivity extends Activity implements LoadingCancelListener {

	private ImageViewTouch imageView;
	private Resources resources;
	private Context context;
	private Uri fileUri;
	private String filePath;
	private LinearLayout titleBar;
	/**
	 * Package-visible so SingleTapToggleListener can show and hide it.
	 */
	LinearLayout navBar;

	/**
	 * Needs fileUri, context, resources and imageView set by onCreate, and a laid-out view,
	 * because it reads the view's height.
	 */
	public void initViewShow() {
		String url = AppUtils2.getRealFilePath(context, fileUri);
		ImageLoader.getInstance().displayImage("file://" + url, imageView);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the size is decoded here, and no pixels are loaded, so outWidth and outHeight can
		// be read cheaply.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, options);

		// get image height and width
		int height = options.outHeight;
		int width = options.outWidth;

		// scale
		float val = (float) resources.getDisplayMetrics().widthPixels / width;
		
		Matrix m = new Matrix();
		m.set(imageView.getImageMatrix());
		m.postScale(val, val, 0, 0);
		// The shift centres the image vertically. A view 1920 high and an image 400 high scaled to
		// 800 give (1920 - 800) / 2 = 560.
		m.postTranslate(0, (imageView.getHeight() - (int) (height * val)) / 2);
		imageView.setImageMatrix(m);
	}

	@Override
	public void onCancelLoadingDialog() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Another app may start this screen first, before any screen of the app set up the loader.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		setContentView(R.layout.activity_base_message_center_base_photo_viewer);
		context = OpenPhotoActivity.this;
		resources = context.getResources();
		titleBar = (LinearLayout) findViewById(R.id.mbase_show_title_relativelayout);
		AppUtils.initTabBar(titleBar, context);
		navBar = (LinearLayout) findViewById(R.id.navbar);
		// 60 out of 255 makes the nav bar background mostly transparent.
		navBar.getBackground().setAlpha(60);
		ImageView backBut = (ImageView) findViewById(R.id.back_but);
		backBut.setOnClickListener(new ActivityFinishClickListener(OpenPhotoActivity.this));
		imageView = (ImageViewTouch) findViewById(R.id.openfile_view);
		fileUri = getIntent().getData();
		filePath = AppUtils2.getRealFilePath(context, fileUri);
		imageView.setSingleTapListener(new SingleTapToggleListener(OpenPhotoActivity.this));
		// Runs once the view is laid out, since initViewShow centres by the view's height.
		imageView.post(new ViewShowRunnable(OpenPhotoActivity.this));
	}

}
