/*
 * Writes a 40 by 20 PNG to the cache and shows it two ways: through OpenPhotoActivity, opened from
 * an outside ACTION_VIEW intent, and through the ImageUtils loaders. waitFor idles the main looper
 * until each image has a drawable, because loading runs on other threads and only posts its
 * result. The viewer tests check that a tap toggles the bar and that the picture scales to the
 * screen width. The loader test checks the fit height, the rounded drawable, the local file cache
 * and the rounded-corner transformation.
 */
package com.quamerio.base.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quamerio.base.views.RoundedCornersTransformation;
import com.quamerio.chengdoukewaifudao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The viewer for pictures sent by other apps, and the picture loaders. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
	private static File picture() throws Exception {
		// The file name is the same on every call, so each call overwrites the previous picture.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private static void waitFor(ImageView... images) throws Exception {
		// One 10-second deadline is shared by all images, not one per image.
		long end = System.currentTimeMillis() + 10000;
		for (ImageView image : images) {
			while (image.getDrawable() == null && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				// The sleep gives loader threads time to run between idles.
				Thread.sleep(20);
			}
			assertNotNull(image.getDrawable());
		}
	}

	@Test
	public void anotherAppsPictureOpensZoomableAndATapTogglesTheBar() throws Exception {
		// Destroying the loader reproduces a cold start from another app, so the activity has to
		// set the loader up itself.
		ImageLoader.getInstance().destroy(); // started by another app: no screen of ours set up the loader
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(picture()), "image/png");
		// An image/png view intent must resolve to this activity through its manifest filter.
		assertEquals(OpenPhotoActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(view, 0).activityInfo.name);
		OpenPhotoActivity activity = Robolectric.buildActivity(OpenPhotoActivity.class, view).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.openfile_view);
		waitFor(image);

		long now = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// A down and an up at the same point count as a single tap.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		// Idling past the double-tap timeout lets the delayed single-tap handling run, which hides
		// the navbar.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, activity.findViewById(R.id.navbar).getVisibility());
		activity.findViewById(R.id.back_but).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void viewerScalesThePictureToTheScreenWidth() throws Exception {
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(picture()), "image/png");
		OpenPhotoActivity activity = Robolectric.buildActivity(OpenPhotoActivity.class, view).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.openfile_view);
		waitFor(image);
		float[] before = new float[9];
		float[] after = new float[9];
		image.getImageMatrix().getValues(before);
		// The new X scale is the old one times screen width over the picture's 40 pixels; for
		// example, a 320-pixel-wide screen gives a scale of 8.
		activity.initViewShow();
		image.getImageMatrix().getValues(after);
		float scale = activity.getResources().getDisplayMetrics().widthPixels / 40f;
		assertEquals(before[Matrix.MSCALE_X] * scale, after[Matrix.MSCALE_X], 0.001f);
	}

	@Test
	public void loadersFillFitOrRoundThePictureAndKeepIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// ImageLoader is a singleton that another test may have destroyed, so it is initialised
		// again only when needed.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		}
		String url = "file://" + picture().getPath();
		LinearLayout row = new LinearLayout(activity);
		ImageView[] images = { new ImageView(activity), new ImageView(activity), new ImageView(activity) };
		for (ImageView image : images) {
			row.addView(image);
		}
		activity.setContentView(row);
		ImageUtils.imageload(activity, images[0], url);
		ImageUtils.imageFitload(activity, images[1], url, 40, 20);
		ImageUtils.imageload_yuan(activity, images[2], url);
		waitFor(images);
		assertNotNull(ImageFileSaver.getImageFromLocal(activity, url));
		// The fit loader's height works from a 304 dp width: at density 1, 304 * 4 / 5 = 243 and
		// 243 / 2 = 121 pixels, using integer division.
		assertEquals(DensityUtils.dip2px(activity, 304) * 4 / 5 / 2, images[1].getLayoutParams().height);
		assertTrue(images[2].getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

		Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Bitmap rounded = new RoundedCornersTransformation(activity).transform(
				BitmapResource.obtain(source, Glide.get(activity).getBitmapPool()), 100, 100).get();
		// With a 100 by 100 target, the result is still a new bitmap 30 pixels high, so the
		// transformation keeps the source's height rather than the target's.
		assertNotSame(source, rounded);
		assertEquals(30, rounded.getHeight());
	}
}
