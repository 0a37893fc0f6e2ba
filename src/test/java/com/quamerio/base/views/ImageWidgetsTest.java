/*
 * Robolectric tests for the image widgets: the picture pager and its dots, the match pager
 * adapter, the rounded-corner transform's cache id, the rating stars, the comment thumbnail, and
 * the drag-and-pinch touch listener. Pictures are real 40x20 PNGs written to the cache folder and
 * loaded by Universal Image Loader through file URLs. Decoding happens off the main thread, so
 * waitForPicture polls the main looper until a drawable arrives. Multi-finger gestures are built
 * by hand with pointer properties and coordinates.
 */
package com.quamerio.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quamerio.base.AppsMatchShowViewPageAdapter;
import com.quamerio.chengdoukewaifudao.R;
import com.quamerio.shell.chengdoukewaifudao.AppsSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picture pagers, the rating stars, the comment thumbnail, drag and pinch. */
@RunWith(RobolectricTestRunner.class)
public class ImageWidgetsTest {
	private Activity activity;
	private final List<Integer> taps = new ArrayList<Integer>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// ImageLoader is a process-wide singleton, so it is configured only if no earlier test has
		// done so.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		}
		// The static screen width sets the pager's layout; a 40x20 picture at width 320 gives a
		// height of 320 * 20 / 40 = 160.
		AppsSplashActivity.screenWidth = 320;
	}

	/** A 40x20 picture in the cache folder, as a file URL. */
	private String picture(String name) throws Exception {
		File file = new File(activity.getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		// A real PNG is written so the loader has something to decode; its intrinsic width of 40
		// is what waitForPicture checks.
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return "file://" + file.getPath();
	}

	private void show(View view) {
		activity.setContentView(view);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitForPicture(ImageView image) throws Exception {
		// The poll gives the background decode up to ten seconds, draining the main looper every
		// 20 ms so the posted drawable can be set.
		long end = System.currentTimeMillis() + 10000;
		while (image.getDrawable() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(40, image.getDrawable().getIntrinsicWidth());
	}

	private static int resId(View view) {
		// Reports which drawable resource the view's background was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Fingers at (xs[i], 30). */
	private static MotionEvent event(int action, float... xs) {
		// Pointer i gets id i and x = xs[i], all at y = 30; the pointer count is the number of xs.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 30;
		}
		return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void picturePagerShowsSizedPicturesMovesItsDotsAndReportsTaps() throws Exception {
		// only the server's 40x20 version of the picture exists
		String url = picture("ad_r40x20.png").replace("_r40x20", "");
		AppsPdImagViewPager pager = new AppsPdImagViewPager(activity, null);
		show(pager);
		pager.setItemClickListener(taps::add);
		// The second URL is empty, so that page shows R.drawable.outside_advertise_bg instead.
		pager.setImageUrls(Arrays.asList(url, ""), 40, 20, 0);
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pages = (ViewPager) pager.getChildAt(0);
		ImageView first = (ImageView) pages.getChildAt(0);
		waitForPicture(first);
		assertEquals(160, pages.getLayoutParams().height);
		assertEquals(R.drawable.outside_advertise_bg, resId(pages.getChildAt(1)));

		pages.setCurrentItem(1);
		// Dots sit in the pager's second child, one per page, and the current page's dot uses
		// currentpagedot.
		ViewGroup dots = (ViewGroup) pager.getChildAt(1);
		assertEquals(R.drawable.pagedot, resId(dots.getChildAt(0)));
		assertEquals(R.drawable.currentpagedot, resId(dots.getChildAt(1)));
		first.performClick();
		// Only first.performClick is a tap here, and it reports 0; the 1 before it is recorded
		// after the move to page 1.
		assertEquals("[1, 0]", taps.toString());
	}

	@Test
	public void matchPagerReportsTheTappedPage() {
		ArrayList<AppsMatchImageView> pages = new ArrayList<AppsMatchImageView>(Arrays.asList(
				new AppsMatchImageView(activity, null), new AppsMatchImageView(activity, null)));
		ViewPager pager = new ViewPager(activity);
		show(pager);
		AppsMatchShowViewPageAdapter adapter = new AppsMatchShowViewPageAdapter(activity, pages);
		// The adapter reports a tap on a page's inner image view with that page's position.
		adapter.setAppsMatchShowViewPageAdapterListener((view, position) -> taps.add(position));
		pager.setAdapter(adapter);
		shadowOf(Looper.getMainLooper()).idle();
		pages.get(1).findViewById(R.id.apps_match_image_view).performClick();
		assertEquals("[1]", taps.toString());
	}

	@Test
	public void matchPagerRemovesTheDestroyedPageAfterAShorterList() {
		AppsMatchImageView first = new AppsMatchImageView(activity, null);
		AppsMatchImageView second = new AppsMatchImageView(activity, null);
		ViewPager pager = new ViewPager(activity);
		pager.addView(first);
		pager.addView(second);
		AppsMatchShowViewPageAdapter adapter = new AppsMatchShowViewPageAdapter(activity,
				new ArrayList<AppsMatchImageView>(Arrays.asList(first, second)));
		// The list is swapped for a one-item list before position 1 is destroyed, yet the view
		// passed in is still taken out of the pager.
		adapter.setCount(new ArrayList<AppsMatchImageView>(Arrays.asList(first)));
		adapter.destroyItem(pager, 1, second);
		assertEquals(-1, pager.indexOfChild(second));
	}

	@Test
	public void roundedCornersOfEachRadiusKeepTheirOwnCacheId() {
		RoundedCornersTransformation small = new RoundedCornersTransformation(activity);
		RoundedCornersTransformation large = new RoundedCornersTransformation(activity, 10);
		// The two instances differ only in radius, and their ids differ, so cached results of one
		// are not served for the other.
		assertNotEquals(small.getId(), large.getId());
	}

	@Test
	public void ratingFillsItsStarsAndTheCommentThumbnailLoads() throws Exception {
		AppsRatingView rating = new AppsRatingView(activity, null);
		rating.setRating("3.5".charAt(0));
		int filled = activity.getResources().getColor(R.color.orange);
		// Index 2 is the third star: it takes the orange colour, while the fourth star at index 3
		// does not.
		assertEquals(filled, ((TextView) rating.getChildAt(2)).getCurrentTextColor());
		assertNotEquals(filled, ((TextView) rating.getChildAt(3)).getCurrentTextColor());

		AppsFitnessImageView thumbnail = new AppsFitnessImageView(activity, null);
		show(thumbnail);
		// The thumbnail loads a file URL with a 57 by 57 size, and the test passes once its
		// drawable is the 40-wide picture.
		thumbnail.startLoadImage(picture("comment.png"), 0, true, new int[] { 57, 57 });
		waitForPicture(thumbnail);
	}

	@Test
	public void dragMovesAndPinchScalesThePicture() {
		ImageView image = new ImageView(activity);
		image.setImageBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
		image.setScaleType(ImageView.ScaleType.MATRIX);
		show(image);
		image.setOnTouchListener(new ImageZoomTouchListener());
		float[] values = new float[9];

		// One finger moving from x=10 to x=40 translates the matrix by 30 px.
		image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
		image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40));
		image.getImageMatrix().getValues(values);
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		// a second finger 100 px away, then spread to 200 px: twice as large
		image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 140));
		image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 240));
		image.getImageMatrix().getValues(values);
		// The finger gap grows from 100 to 200 px, so the scale is 200 / 100 = 2.
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
	}
}
